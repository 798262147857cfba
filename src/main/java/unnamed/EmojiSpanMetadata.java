/*
 * A mutable holder of one int of flag bits that any caller can read and set.
 */
package unnamed;

/** An emoji span's metadata; flags holds its flag bits (the value 4 marks it excluded). */
public final class EmojiSpanMetadata {
    public int flags;
}
