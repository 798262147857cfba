/*
 * Two static helpers. report always throws IllegalArgumentException with the given message.
 * unknownWireType returns a new InvalidWireTypeException rather than throwing it, so the caller
 * decides to throw it.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Failure of Base64Codec.decode on input that is not valid Base64, and the protobuf error for a
 * field of unknown wire type.
 */
public final class Errors {
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static InvalidProtocolBufferException unknownWireType() {
        return new InvalidProtocolBufferException.InvalidWireTypeException("Protocol message tag had invalid wire type.");
    }
}
