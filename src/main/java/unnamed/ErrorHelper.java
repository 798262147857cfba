/*
 * Static methods that forward their message unchanged to BindingErrors.fail, so both behave
 * exactly alike.
 */
package unnamed;

/**
 * The same report as {@link BindingErrors}, under the names some bindings call.
 */
public abstract class ErrorHelper {

    public static void fail(String message) {
        BindingErrors.fail(message);
    }

    public static void reportError(String message) {
        BindingErrors.fail(message);
    }
}
