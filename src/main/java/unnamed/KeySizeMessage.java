package unnamed;

public final class KeySizeMessage extends LiteMessage {

    public static final int KEY_SIZE_FIELD_NUMBER = 2;

    private static final KeySizeMessage DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    public static final int VERSION_FIELD_NUMBER = 1;

    private int keySize_;
    private int version_;

    static {
        KeySizeMessage keySizeMessage = new KeySizeMessage();
        DEFAULT_INSTANCE = keySizeMessage;
        LiteMessage.registerDefaultInstance(KeySizeMessage.class, keySizeMessage);
    }

    public static KeySizeMessageBuilder newBuilder() {
        return (KeySizeMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeySizeMessage parseFrom(ByteSequence input, ExtensionLookup extensions) throws MessageParseException {
        return (KeySizeMessage) LiteMessage.parseMessage(DEFAULT_INSTANCE, input, extensions);
    }

    public final void setKeySize(int i) {
        this.keySize_ = i;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (ReportTextUtils.toOrdinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keySize_"});
            case 3:
                return new KeySizeMessage();
            case 4:
                return new KeySizeMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                ProtoSupport.unsupported();
                return null;
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
