/*
 * Marker IOException subtype with no added state, so callers can catch it on its own.
 */
package unnamed;

import java.io.IOException;

public final class NetworkIoException extends IOException {
}
