/*
 * An unchecked exception, so callers need not declare it; the label becomes the message.
 */
package unnamed;

/**
 * Thrown when a ValueSource has no value; the message is the source's label.
 */
public final class ValueUnavailableException extends RuntimeException {
    public ValueUnavailableException(String label) {
        super(label);
    }
}
