/*
 * Protobuf-lite enum of service states with wire numbers 0 to 3, plus UNRECOGNIZED for values
 * outside that range.
 */
package unnamed;

public enum ServiceStatus implements com.google.crypto.tink.shaded.protobuf.Internal.EnumLite {
    UNKNOWN_STATUS(0),
    ENABLED(1),
    DISABLED(2),
    DESTROYED(3),
    UNRECOGNIZED(-1);

    public final int number;

    ServiceStatus(int i) {
        this.number = i;
    }

    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so it goes to KeyFormat.fail; 0 is returned if that
        // call returns.
        if (this == UNRECOGNIZED) {
            KeyFormat.fail("Can't get the number of an unknown enum value.");
            return 0;
        }
        return this.number;
    }
}
