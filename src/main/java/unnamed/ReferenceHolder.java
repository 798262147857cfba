/*
 * A single static AtomicReference shared by every caller, holding null until something is stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared slot for a reusable temporary buffer, read by ExifOrientationParser.
 */
public final class ReferenceHolder {
    public static final AtomicReference bufferRef = new AtomicReference();
}
