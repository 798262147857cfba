package unnamed;

/** Completes a pending result; t registers what runs when the result is cancelled. */
public interface em0 {
    void t(Object onCancelled);
}
