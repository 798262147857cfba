/*
 * Handles the unknown-field part of lite protobuf-style messages: hashing, equality and merging
 * work on each message's unknownFields data, and newInstance makes an empty message from the
 * default instance. The serialized size is computed once and memoized on the unknown-field data,
 * where -1 marks a size not yet computed.
 */
package unnamed;

public final class UnknownFieldSetSchema implements ProtoSchema {
    public final UnknownFieldsHandler factory;
    public final ExtensionHandler messageInfo;
    public final BaseMessage defaultInstance;

    public UnknownFieldSetSchema(UnknownFieldsHandler factory, ExtensionHandler mi, BaseMessage embed) {
        this.factory = factory;
        // Calling getClass on a null handler throws NullPointerException, so construction fails
        // when no handler is passed.
        mi.getClass();
        this.messageInfo = mi;
        this.defaultInstance = embed;
    }

    /**
     * Only the unknown fields feed the hash, so two messages with equal unknown fields hash the
     * same here whatever else they hold.
     */
    @Override
    public final int computeHashCode(LiteMessage message) {
        this.factory.getClass();
        return message.unknownFields.hashCode();
    }

    @Override
    public final void merge(Object message, Object other) {
        SchemaHelper.mergeUnknownFields(factory, message, other);
    }

    @Override
    public final void makeImmutable(Object message) {
        this.factory.getClass();
        ((LiteMessage) message).unknownFields.mutable = false;
        this.messageInfo.getClass();
        ReportTextUtils.castMessage(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(LiteMessage message) {
        this.factory.getClass();
        UnknownFieldData unknownFields = message.unknownFields;
        int memoized = unknownFields.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Each entry is counted as two field-1 tags, a field-2 tag with the field number as a
        // varint, and its bytes as field 3. The field number drops the three low wire-type bits,
        // so tag 83 gives 10. Every stored object must be a ByteSequence, or the cast fails.
        for (int index = 0; index < unknownFields.count; index++) {
            int tag = unknownFields.tags[index];
            int fieldNumber = tag >>> 3;
            ByteSequence bytes = (ByteSequence) unknownFields.objects[index];
            int fieldTagSize = CodedOutput.computeTagSize(1) * 2;
            int tagbtyes = CodedOutput.computeTagSize(2);
            int payloadSize = CodedOutput.computeVarintSize(fieldNumber) + tagbtyes + fieldTagSize;
            size += CodedOutput.computeBytesSize(3, bytes) + payloadSize;
        }
        unknownFields.memoizedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.messageInfo.getClass();
        ReportTextUtils.castMessage(message);
        throw null;
    }

    @Override
    public final void mergeFromBytes(Object input, byte[] data, int start, int end, ParseRegisters registers) {
        LiteMessage message = (LiteMessage) input;
        UnknownFieldData unknownFields = message.unknownFields;
        // A message still pointing at the shared EMPTY instance is first given its own new data,
        // so the shared instance is left unchanged.
        if (unknownFields == UnknownFieldData.EMPTY) {
            unknownFields = UnknownFieldData.create();
            message.unknownFields = unknownFields;
        }
        input.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object message, FieldWriter writer) {
        this.messageInfo.getClass();
        ReportTextUtils.castMessage(message);
        throw null;
    }

    @Override
    public final boolean isEqual(LiteMessage message, LiteMessage other) {
        this.factory.getClass();
        return message.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final void mergeFromReader(Object message, FieldReader input, ExtensionLookup extensionRegistry) {
        this.factory.getClass();
        UnknownFieldsHandler.fromMessage(message);
        this.messageInfo.getClass();
        message.getClass();
        throw new ClassCastException();
    }

    /**
     * A lite default instance copies itself into a new mutable instance; any other default
     * instance goes through newBuilder().buildPartial().
     */
    @Override
    public final Object newInstance() {
        BaseMessage messageParser = defaultInstance;
        if (messageParser instanceof LiteMessage) {
            LiteMessage message = (LiteMessage) messageParser;
            return message.newMutableInstance();
        }
        return messageParser.newBuilder().buildPartial();
    }
}
