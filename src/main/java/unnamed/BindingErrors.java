/*
 * Every entry point forwards to fail, so each one always throws a NullPointerException that
 * carries the message and never returns normally. A caller can treat the call as the end of its
 * path.
 */
package unnamed;

/**
 * How a binding reports a layout that lacks a view it needs: it throws, naming the view.
 */
public abstract class BindingErrors {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void missingView(String message) {
        fail(message);
    }

    public static void report(String message) {
        fail(message);
    }

    public static void reportMissingView(String message) {
        fail(message);
    }

    public static void throwMissingView(String message) {
        fail(message);
    }
}
