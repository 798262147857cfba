package unnamed;

/** Loads a downloadable font and reports to the callback. */
public interface FontLoader {
    /**
     * An implementation reports its outcome through the callback's onLoaded or onFailed.
     */
    void load(FontLoadCallback callback);
}
