/*
 * Three separate calls: build a loader from a reporter, attach a completer, signal a cancel.
 */
package unnamed;

/** Loader factory, result completer and cancel roles of a multi-role holder. */
public interface ResponseCallback {
    BuiltLoader createLoader(ErrorReporter reporter);

    Object attach(ResultCompleter completer);

    void onCancel();
}
