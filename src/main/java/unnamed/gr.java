package unnamed;

/** Visits the emoji spans found in a text; getResult gives what the visit collected. */
public interface gr {
    boolean filterSpan(CharSequence text, int start, int end, h51 spanGroup);

    Object getResult();
}
