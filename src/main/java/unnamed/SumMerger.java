/*
 * Used as a merge function. Both values are unboxed, so a null throws NullPointerException, and
 * sums past Integer.MAX_VALUE wrap.
 */
package unnamed;

import java.util.function.BiFunction;

/** Map.merge function that adds the new amount to the one already stored. */
public final class SumMerger implements BiFunction<Integer, Integer, Integer> {
    @Override
    public final Integer apply(Integer old, Integer add) {
        return old + add;
    }
}
