/*
 * A protobuf-lite builder whose only code passes the default instance to
 * GeneratedMessageLite.Builder, which builds from it.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * Builder of KeySizeMessage, started from its default instance.
 */
public final class KeySizeMessageBuilder extends GeneratedMessageLite.Builder<KeySizeMessage, KeySizeMessageBuilder> {
    public KeySizeMessageBuilder(KeySizeMessage defaultInstance) {
        super(defaultInstance);
    }
}
