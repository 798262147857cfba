/*
 * A static entry point that forwards a missing-view message to BindingErrors.fail.
 */
package unnamed;

/**
 * The binding report of a missing view, under the name two input bindings call.
 */
public abstract class ViewErrorReporter {

    public static void invalidId(String message) {
        BindingErrors.fail(message);
    }
}
