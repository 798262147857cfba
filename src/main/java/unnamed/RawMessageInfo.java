/*
 * Stores the inputs that a message schema is built from and, at construction, decodes one int, the
 * flags, from the start of the info string; the other fields are kept as given.
 */
package unnamed;

/**
 * Protobuf's raw message info (Tink's shaded copy): the default instance, the schema's info
 * string, its objects, and the flags decoded from the info's first value.
 */
public final class RawMessageInfo {
    public final String info;
    public final int flags;
    public final com.google.crypto.tink.shaded.protobuf.MessageLite defaultInstance;
    public final Object[] objects;

    public RawMessageInfo(com.google.crypto.tink.shaded.protobuf.MessageLite messageSchema, String info, Object[] objects) {
        this.defaultInstance = messageSchema;
        this.info = info;
        this.objects = objects;
        // Reads an int encoded in the info chars: a char below 0xD800 is the whole value, and each
        // higher char adds 13 bits, low bits first.
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Values at or above 0xD800 carry 13 bits each and continue into the next char
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        // Example: the chars 0xD801 and then 2 give 6145 from the first char's low 13 bits plus 2
        // shifted left by 13, which is 16384, so flags is 22529.
        while (true) {
            int next = index + 1;
            // A string that ends on high chars with no lower char after them reads past its end
            // and throws.
            char charAt = info.charAt(index);
            if (charAt >= 55296) {
                value |= (charAt & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                // The final char below 0xD800 supplies the highest bits.
                this.flags = value | (charAt << shift);
                return;
            }
        }
    }
}
