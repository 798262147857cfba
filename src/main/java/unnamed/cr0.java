package unnamed;

public final class cr0 {
    public final String b;
    public final int d;
    public final com.google.crypto.tink.shaded.protobuf.MessageLite a;
    public final Object[] c;

    public cr0(com.google.crypto.tink.shaded.protobuf.MessageLite messageSchema, String info, Object[] objects) {
        this.a = messageSchema;
        this.b = info;
        this.c = objects;
        // Reads an int encoded in the info chars: a char below 0xD800 is the whole value, and each
        // higher char adds 13 bits, low bits first.
        char first = info.charAt(0);
        if (first < 55296) {
            this.d = first;
            return;
        }
        // Values at or above 0xD800 carry 13 bits each and continue into the next char
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char charAt = info.charAt(index);
            if (charAt >= 55296) {
                value |= (charAt & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                // The final char below 0xD800 supplies the highest bits.
                this.d = value | (charAt << shift);
                return;
            }
        }
    }
}
