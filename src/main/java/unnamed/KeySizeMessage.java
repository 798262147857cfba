/*
 * Protobuf-lite message built on Tink's shaded GeneratedMessageLite, with two int fields: version
 * (field 1) and keySize (field 2). A single default instance is registered when the class loads.
 * It serves as the template for builders, for parsing and for the lazily created parser.
 * dynamicMethod answers the runtime's requests according to the MethodToInvoke ordinal.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeySizeMessage extends GeneratedMessageLite<KeySizeMessage, KeySizeMessageBuilder> {

    public static final int KEY_SIZE_FIELD_NUMBER = 2;

    private static final KeySizeMessage DEFAULT_INSTANCE;

    private static volatile Parser<KeySizeMessage> PARSER;

    public static final int VERSION_FIELD_NUMBER = 1;

    private int keySize_;
    private int version_;

    static {
        KeySizeMessage keySizeMessage = new KeySizeMessage();
        DEFAULT_INSTANCE = keySizeMessage;
        GeneratedMessageLite.registerDefaultInstance(KeySizeMessage.class, keySizeMessage);
    }

    public static KeySizeMessageBuilder newBuilder() {
        return (KeySizeMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeySizeMessage parseFrom(ByteString input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return (KeySizeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
    }

    public final void setKeySize(int i) {
        this.keySize_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Ordinal 0 returns 1, reporting the message as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names are listed in field-number order, version_ then keySize_, matching
                // the two declared numbers.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keySize_"});
            case 3:
                return new KeySizeMessage();
            case 4:
                return new KeySizeMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class creates one parser; the volatile field makes
                // it visible to other threads once set.
                Parser<KeySizeMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                CryptoLog.throwImmutable();
                return null;
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
