/*
 * Converts between Base64 text and raw bytes using lookup tables held in Base64Tables. decode
 * turns the text into UTF-8 bytes and runs a small state machine. Its state, shift, counts the
 * digits or padding characters taken for the current four-character group. While shift is 0, a
 * fast path consumes whole groups of four plain digits, and it falls back to the per-character
 * path at the first padding, white-space or invalid character. encode writes one four-digit group
 * per three input bytes and pads the last group with '='. On malformed input, decode reports
 * through Errors and returns null.
 */
package unnamed;

import java.nio.charset.Charset;

/** Base64 编解码工具。 */
public abstract class Base64Codec {

    /**
     * Charset decode uses to turn the text into bytes; characters outside ASCII become several
     * bytes, and each is looked up on its own after masking with 0xFF.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Accepts white space between digits and an unpadded tail of two or three digits. Example:
     * digits with values 19 and 16 followed by "==" move shift 0→1→2. At the first '=', accum is
     * 19<<6|16 = 1232, and 1232>>4 = 77 is written; shift becomes 4, the second '=' makes it 5,
     * and the 3-byte buffer is trimmed to the single byte 77.
     */
    public static byte[] decode(String text) {
        byte[] bytes = text.getBytes(UTF8);
        int len = bytes.length;
        int shift = 0; // number of 6-bit groups held in accum
        int accum = 0; // bits of the group being assembled
        int index = 0;
        // output is sized for the maximum and trimmed at the end
        byte[] output = new byte[len * 3 / 4];
        int outIndex = 0;
        // Every break decoding jumps past this block to the error report; only the return
        // statements inside it leave with data.
        decoding : {
            main_loop : while (index < len) {
                if (shift == 0) {
                    while (index+4 <= len) {
                        // fast path: four plain digits at once
                        accum = (Base64Tables.decodeTable[bytes[index++] & 0xFF] << 18)
                                | (Base64Tables.decodeTable[bytes[index++] & 0xFF] << 12)
                                | (Base64Tables.decodeTable[bytes[index++] & 0xFF] << 6)
                                | Base64Tables.decodeTable[bytes[index++] & 0xFF] ;
                        // The sign test works because digit entries are 0 to 63, so four of them
                        // fit in 24 bits, while any negative entry keeps the sign bit set after
                        // shifting and OR-ing.
                        if (accum < 0) { // one of the four inputs is padding, white space or invalid
                            // Rewinds so the per-character path sees these four characters again
                            // one by one.
                            index -= 4;
                            break; // continue with the slow path
                        }
                        // calculate triplet of bytes starting at accum:
                        output[outIndex+2] = (byte) accum;
                        output[outIndex+1] = (byte) (accum >> 8);
                        output[outIndex] = (byte) (accum >> 16);
                        accum = 0;
                        outIndex += 3;
                    }
                    // Input ended on a group boundary, so the end checks below find shift 0 and no
                    // tail to finish.
                    if (index >= len) {
                        break main_loop;
                    }
                }
                final int ch = bytes[index++] & 0xFF;
                int bits = Base64Tables.decodeTable[ch];
                // shift 0 to 3 counts the digits of the current group; 4 means one '=' came after
                // two digits; 5 means padding has closed the group and only white space may
                // follow.
                switch (shift) {
                case 0:
                    if (bits < 0) {
                        if (bits == -1) continue; // white space
                        break decoding;
                    }
                    accum = bits;

                    ++shift;
                    break;
        
                case 1:
                    if (bits < 0) {
                        if (bits == -1) continue; // white space
                        break decoding;
                    }
                    accum = (accum << 6) | bits;
                    
                    ++shift;
                    break;
        
                case 2:
                    if (bits < 0) {
                        if (bits == -2) { // padding after two digits
                            // Two digits carry 12 bits; the top 8 form the single output byte and
                            // the low 4 are dropped.
                            output[outIndex++] = (byte) (accum >> 4);
                            shift = 4;
                            break;
                        } else if (bits != -1) { // error, not just white space
                            break decoding;
                        }
                        continue;
                    }
                    accum = (accum << 6) | bits; // 18 bits
                    
                    ++shift;
                    break;

                case 3:
                    if (bits < 0) {
                        if (bits == -2) { // padding after three digits
                            // accum is 18 bits long, 2 useless
                            accum >>= 2;
                            output[outIndex+1] = (byte) accum;
                            output[outIndex] = (byte) (accum >> 8);
                            outIndex += 2;
                            // One '=' completes a three-digit group, so the state moves straight
                            // to 5 without waiting for a second '='.
                            shift = 5;
                            break;
                        } else if (bits != -1) {
                            break decoding;
                        }
                        continue;
                    }
                    accum = (accum << 6) | bits; // 24 bits
                    output[outIndex+2] = (byte) accum;
                    output[outIndex+1] = (byte) (accum >> 8);
                    output[outIndex] = (byte) (accum >> 16);
                    shift = 0; // back to full blocks
                    outIndex += 3;
                    break; // output triplet

                case 4:
                    // one padding char seen, a second one must follow
                    if (bits == -2) {
                        ++shift;
                        break;
                    }
                    if (bits != -1) {
                        break decoding;
                    }
                    break;

                case 5:
                    // only white space may follow the padding
                    if (bits != -1) {
                        break decoding;
                    }
                    break;
                }
            }
            if (shift == 1 || shift == 4) { // dangling digit or missing second padding char
                break decoding;
            }
            if (shift == 2) {
                // Unpadded two-digit tail: the same 12-bit handling as padding after two digits.
                output[outIndex++] = (byte) (accum >> 4);
            } else if (shift == 3) {
                // Unpadded three-digit tail: of the 18 bits, >>10 gives the first byte and >>2 the
                // second, dropping the low 2.
                output[outIndex] = (byte) (accum >> 10);
                output[outIndex+1] = (byte) (accum >> 2);
                outIndex += 2;
            }
            // Returns the buffer itself when neither white space nor padding shortened the output,
            // so no copy is made.
            if (outIndex == output.length) {
                return output;
            }
            byte[] result = new byte[outIndex];
            System.arraycopy(output, 0, result, 0, outIndex);

            return result;
        }
        // Reached only through break decoding, that is, on an invalid character or an incomplete
        // group.
        Errors.report("");
        return null;
    }

    /**
     * Output length rounds up to whole groups: 3 bytes give 4 characters, 4 bytes give 4 + 4 = 8.
     * data must not be null, since its length is read.
     */
    public static byte[] encode(final byte[] data) {
        final byte[] codesArray = Base64Tables.encodeTable;

        final byte[] out = new byte[(data.length / 3) * 4 + (data.length % 3 > 0 ? 4 : 0)];
        int charAt;
        int i = 0;
        int outIndex = 0;
        // 从 -1 开始递减，永远不会等于 0，因此不会插入换行
        int remaining = -1;
        while (i + 3 <= data.length) {
            // 0xFF是一个无符号的8位数字，既0到255之间，把他转成了int类型
            charAt = (data[i++] & 0xFF) << 16 | (data[i++] & 0xFF) << 8 | data[i++] & 0xFF;
            out[outIndex++] = codesArray[charAt >> 18 & 0x3f];
            out[outIndex++] = codesArray[charAt >> 12 & 0x3f];
            out[outIndex++] = codesArray[charAt >> 6 & 0x3f];
            out[outIndex++] = codesArray[charAt & 0x3f];
            if (--remaining == 0) {
                out[outIndex++] = (byte) 10;
                remaining = 19;
            }
        }
        if (i == data.length - 1) {
            // One leftover byte: shifting by 4 gives 12 bits, enough for two digits. Example: 0x4D
            // << 4 = 1232 gives indices 1232>>6 = 19 and 1232 & 63 = 16, followed by "==".
            charAt = (data[i++] & 0xFF) << 4;
            // 0x3f是63的进制，6位
            out[outIndex++] = codesArray[charAt >> 6 & 0x3f];
            out[outIndex++] = codesArray[charAt & 0x3f];
            out[outIndex++] = (byte) '=';
            out[outIndex] = (byte) '=';
        } else if (i == data.length - 2) {
            // Two leftover bytes: their 16 bits shifted left by 2 give 18 bits, enough for three
            // digits, followed by one '='.
            charAt = (data[i++] & 0xFF) << 10 | (data[i++] & 0xFF) << 2;
            out[outIndex++] = codesArray[charAt >> 12 & 0x3f];
            out[outIndex++] = codesArray[charAt >> 6 & 0x3f];
            out[outIndex++] = codesArray[charAt & 0x3f];
            out[outIndex] = (byte) '=';
        }
        return out;
    }
}
