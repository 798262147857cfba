package unnamed;

/** Receives the text recognized from speech. */
public interface ResultListener {
    void onResult(String text);
}
