package unnamed;

/**
 * Base of ViewLayoutCallback.
 */
public interface ViewCallback {
}
