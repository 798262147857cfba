/*
 * A NullPointerException subclass with the parent's no-argument and message constructors.
 */
package unnamed;

public final class NullPointerFailure extends NullPointerException {

    public NullPointerFailure() {
        super();
    }

    public NullPointerFailure(String message) {
        super(message);
    }
}
