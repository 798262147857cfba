/*
 * Both tables are built once, when the class loads. The static block fills decodeTable from
 * encodeTable, so each alphabet byte maps back to its index, for example 'A' to 0 and '/' to 63.
 */
package unnamed;

/**
 * Lookup tables for Base64Codec: the standard alphabet (A-Z, a-z, 0-9, '+', '/') for encoding,
 * and for decoding each byte's 6-bit value, -2 for the '=' padding and -1 for any other byte.
 */
public final class Base64Tables {
    public static final byte[] encodeTable =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(Base64Codec.UTF8);
    public static final int[] decodeTable = new int[256];

    static {
        java.util.Arrays.fill(decodeTable, -1);
        for (int i = 0; i < encodeTable.length; i++) {
            // Every alphabet byte is ASCII, so each one is a valid non-negative index into the
            // 256-entry table.
            decodeTable[encodeTable[i]] = i;
        }
        // This is set after the loop. '=' is not in the alphabet, so no value is overwritten, and
        // -2 lets a decoder tell padding apart from an invalid byte.
        decodeTable['='] = -2;
    }
}
