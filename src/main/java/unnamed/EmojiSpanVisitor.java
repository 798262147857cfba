/*
 * filterSpan receives each span's text range and metadata; getResult is read afterwards.
 */
package unnamed;

/** Visits the emoji spans found in a text; getResult gives what the visit collected. */
public interface EmojiSpanVisitor {
    boolean filterSpan(CharSequence text, int start, int end, EmojiSpanMetadata spanGroup);

    Object getResult();
}
