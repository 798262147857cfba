package unnamed;

/** Loader factory, result completer and cancel roles of a multi-role holder. */
public interface ResponseCallback {
    hj0 createLoader(ErrorReporter reporter);

    Object attach(em0 completer);

    void onCancel();
}
