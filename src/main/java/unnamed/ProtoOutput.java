/*
 * Encodes protobuf wire-format pieces straight into the given buffer; callers write a tag and then
 * the value in the form its wire type needs.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** Protobuf wire output into a byte buffer: tags, varints, little-endian fixed32/64 and raw bytes. */
public final class ProtoOutput {
    public final ByteArrayOutputStream out;
    public MultiRoleHandler wrapper;

    public ProtoOutput(ByteArrayOutputStream out) {
        this.out = out;
    }

    public void writeTag(int field, int wireType) {
        // Shifts the field number past the three wire-type bits: field 1 with wire type 2 gives
        // 0x0A.
        writeVarint((field << 3) | wireType);
    }

    public void writeVarint(int value) {
        // Seven bits per byte, lowest group first, with the high bit marking that more follow: 300
        // writes 0xAC and then 0x02. The unsigned shift also ends the loop for negative values.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public void writeUInt64NoTag(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeFixed32NoTag(int value) {
        for (int i = 0; i < 4; i++) {
            // write keeps only the low eight bits, so each pass emits the next byte, least
            // significant first.
            out.write(value >>> (8 * i));
        }
    }

    public void writeFixed64NoTag(long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    public void writeBytes(byte[] bytes, int offset, int length) {
        out.write(bytes, offset, length);
    }
}
