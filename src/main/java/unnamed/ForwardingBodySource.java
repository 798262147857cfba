/*
 * Wraps an okio Source: reads pass straight through to the delegate. On failure the IOException is
 * stored on the owner and rethrown, so the read still fails as usual.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads through to the response body's source and keeps any read failure on the
 * BufferedSourceWrapper, so the caller can tell a body failure from a conversion failure.
 */
public final class ForwardingBodySource extends okio.ForwardingSource {
    public final BufferedSourceWrapper owner;

    public ForwardingBodySource(BufferedSourceWrapper owner, okio.Source delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public long read(okio.Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            // Only IOException is recorded. If reads fail more than once, the last failure
            // replaces the earlier one.
            this.owner.exception = e;
            throw e;
        }
    }
}
