/*
 * Holds raw protobuf fields as parallel tag and value arrays, which storeField extends while the
 * set is mutable. Each tag packs a field number and a wire type (tag >>> 3 and tag & 7), and the
 * wire type fixes the value's boxed type: Long for varint and fixed64, ByteString for
 * length-delimited, a nested set for groups, and Integer for fixed32. getSerializedSize and
 * writeTo walk the same entries, and getSerializedSize caches its total. equals and hashCode look
 * only at the first count entries.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty instance. Because mutable is false, storeField on it goes to
     * CryptoLog.throwImmutable.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    /**
     * -1 means the size has not been computed yet; getSerializedSize stores its total here.
     */
    public int memoizedSerializedSize = -1;

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite newInstance() {
        // Starts mutable with room for 8 entries.
        return new UnknownFieldSetLite(0, new int[8], new Object[8], true);
    }

    public final void ensureCapacity(int minCapacity) {
        int[] iArr = this.tags;
        // Grows only when the arrays are too small. The new length is the larger of minCapacity
        // and count plus half of count, but at least 8; for example, count 8 and minCapacity 9
        // give 12.
        if (minCapacity > iArr.length) {
            int oldCapacity = this.count;
            int newCapacity = oldCapacity + (oldCapacity / 2);
            if (newCapacity >= minCapacity) {
                minCapacity = newCapacity;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            // Both arrays are copied to the same length so that index i still pairs a tag with its
            // value.
            this.tags = Arrays.copyOf(this.tags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }

    public final int getSerializedSize() {
        int bytes;
        int dataSize;
        int computeGroupSize;
        int size = this.memoizedSerializedSize;
        // Returns the cached size when present, so later calls skip the loop.
        if (size != -1) {
            return size;
        }
        int dataSize2 = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = tag >>> 3;
            switch (tag & 7) {
                // Varint: tag size plus the variable-length size of the value taken as unsigned
                // 64-bit.
                case 0:
                    long value = ((Long) this.values[i]).longValue();
                    dataSize2 += CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt64SizeNoTag(value);
                    break;
                case 1:
                    ((Long) this.values[i]).getClass();
                    dataSize2 += CodedOutputStream.computeFixed64Size(fieldNumber, (Long) this.values[i]);
                    break;
                case 2:
                    bytes = CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) this.values[i]);
                    dataSize2 += bytes;
                    break;
                case 3:
                    // Group: a start tag and an end tag of equal size, surrounding the nested
                    // set's own serialized size.
                    dataSize = CodedOutputStream.computeTagSize(fieldNumber) * 2;
                    computeGroupSize = ((UnknownFieldSetLite) this.values[i]).getSerializedSize();
                    bytes = dataSize + computeGroupSize;
                    dataSize2 += bytes;
                    break;
                case 5:
                    ((Integer) this.values[i]).getClass();
                    dataSize2 += CodedOutputStream.computeFixed32Size(fieldNumber, (Integer) this.values[i]);
                    break;
                // Wire types 4, 6 and 7 have no size rule here and throw IllegalStateException.
                default:
                    throw new IllegalStateException(Errors.unknownWireType());
            }
        }
        this.memoizedSerializedSize = dataSize2;
        return dataSize2;
    }

    public final void storeField(int tag, Object value) {
        // An immutable set refuses new fields; the return covers the case where the helper returns
        // instead of throwing.
        if (!this.mutable) {
            CryptoLog.throwImmutable();
            return;
        }
        // Capacity is ensured first, so writing at index count stays inside both arrays.
        ensureCapacity(this.count + 1);
        int[] iArr = this.tags;
        int i = this.count;
        iArr[i] = tag;
        this.values[i] = value;
        this.count = i + 1;
    }

    public final void writeTo(MultiRoleHandler output) {
        // An empty set writes nothing. Otherwise output must carry a ProtoOutput as its target, or
        // the cast fails.
        if (this.count != 0) {
            output.getClass();
            ProtoOutput protoWriter = (ProtoOutput) output.target;
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object value = this.values[i];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                switch (wireType) {
                    case 0:
                        long longValue = ((Long) value).longValue();
                        protoWriter.writeTag(fieldNumber, 0);
                        protoWriter.writeUInt64NoTag(longValue);
                        break;
                    case 1:
                        long longValue2 = ((Long) value).longValue();
                        protoWriter.writeTag(fieldNumber, 1);
                        protoWriter.writeFixed64NoTag(longValue2);
                        break;
                    case 2:
                        output.writeMessage(fieldNumber, (ByteString) value);
                        break;
                    case 3:
                        // A group is written as a start tag (wire type 3), then the nested fields,
                        // then an end tag (wire type 4) with the same field number.
                        protoWriter.writeTag(fieldNumber, 3);
                        ((UnknownFieldSetLite) value).writeTo(output);
                        protoWriter.writeTag(fieldNumber, 4);
                        break;
                    // Wire type 4 only closes a group, so as a stored value it takes the same
                    // failure path as unknown types.
                    case 4:
                    default:
                        throw new RuntimeException(Errors.unknownWireType());
                    case 5:
                        int intValue = ((Integer) value).intValue();
                        protoWriter.writeTag(fieldNumber, 5);
                        protoWriter.writeFixed32NoTag(intValue);
                        break;
                }
            }
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof UnknownFieldSetLite)) {
            UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
            // Only the first count slots are compared, since the arrays can have spare capacity
            // past count.
            if (this.count == other.count) {
                int[] iArr = this.tags;
                int[] iArr2 = other.tags;
                for (int i = 0; i < this.count; i++) {
                    if (iArr[i] != iArr2[i]) {
                        return false;
                    }
                }
                Object[] objArr = this.values;
                Object[] objArr2 = other.values;
                int i2 = this.count;
                for (int i3 = 0; i3 < i2; i3++) {
                    // Values are compared with equals, so nested sets and ByteStrings compare by
                    // content.
                    if (!objArr[i3].equals(objArr2[i3])) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes count, then tags, then values, each step using multiplier 31 and seed 17, and
        // ignores spare slots to stay consistent with equals. For example, an empty set hashes to
        // (16337 + 17) * 31 + 17 = 506991.
        int i = (this.count + 527) * 31;
        int[] iArr = this.tags;
        int hashCode = 17;
        for (int i2 = 0; i2 < this.count; i2++) {
            hashCode = (hashCode * 31) + iArr[i2];
        }
        int i3 = (i + hashCode) * 31;
        Object[] objArr = this.values;
        int hashCode2 = 17;
        for (int i4 = 0; i4 < this.count; i4++) {
            hashCode2 = (hashCode2 * 31) + objArr[i4].hashCode();
        }
        return i3 + hashCode2;
    }
}
