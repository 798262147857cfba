/*
 * Closed integer range built on the Kotlin IntProgression base. It adds value equality, hashing
 * and a first..last text form.
 */
package unnamed;

public final class IntRange extends kotlin.ranges.IntProgression {
    /**
     * Because first is greater than last, this range is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // All empty ranges are equal whatever their bounds; for example, 1..0 equals 5..2. This
        // matches the fixed hash of -1 below.
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) obj;
        return getFirst() == intRange.getFirst() && getLast() == intRange.getLast();
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Combines both bounds; for example, 2..5 gives 2*31 + 5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
