/*
 * Packs several orderings into one Comparator, chosen by kind. Kind 0 orders strings from their
 * fifth character, 1 orders views by descending Z, and 2 orders CorrelationPoint objects by
 * descending absolute delta. Kind 3 ranks PrefetchTask objects, 4 uses natural order, 5 orders
 * OrderedEntry objects by order, and any other kind orders views by ascending top. The comparator
 * is raw, so elements must be of the type the kind expects or a ClassCastException is thrown.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortingComparator implements Comparator {

    // Selects which of the comparisons below is applied
    public final int kind;

    public SortingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int kind = this.kind;
        switch (kind) {
            // Listed first but reached only for kinds outside 0 to 5; the top difference puts a
            // view higher on screen first.
            default: {
                View first = (View) left;
                View second = (View) right;
                return first.getTop() - second.getTop();
            }
            case 0: {
                String first = (String) left;
                String second = (String) right;
                int minLength = Math.min(first.length(), second.length());
                // The first four characters are not compared
                for (int i = 4; i < minLength; ++i) {
                    char firstChar = first.charAt(i);
                    char secondChar = second.charAt(i);
                    if (firstChar == secondChar) continue;
                    if (TypefaceApplier.compare(firstChar, secondChar) < 0) {
                        return -1;
                    }
                    return 1;
                }
                int firstLength = first.length();
                int secondLength = second.length();
                if (firstLength == secondLength) {
                    return 0;
                }
                if (firstLength < secondLength) {
                    return -1;
                }
                return 1;
            }
            case 1: {
                View first = (View) left;
                View second = (View) right;
                float firstZ = first.getZ();
                float secondZ = second.getZ();
                // Higher Z sorts first, and equal Z gives 0.
                int result = firstZ > secondZ ? -1 : (firstZ < secondZ ? 1 : 0);
                return result;
            }
            case 2: {
                double secondCoefficient = ((CorrelationPoint) right).delta;
                double firstCoefficient = ((CorrelationPoint) left).delta;
                // The arguments are swapped so larger magnitudes come first: a delta of -0.8 sorts
                // before 0.5.
                return Double.compare(Math.abs(secondCoefficient), Math.abs(firstCoefficient));
            }
            case 3: {
                PrefetchTask first = (PrefetchTask) left;
                PrefetchTask second = (PrefetchTask) right;
                boolean firstDetached = first.recyclerView == null;
                boolean secondDetached = second.recyclerView == null;
                // Tasks without a recyclerView sort after attached ones.
                if (firstDetached != secondDetached) {
                    return firstDetached ? 1 : -1;
                }
                boolean firstImmediate = first.immediate;
                boolean secondImmediate = second.immediate;
                if (firstImmediate != secondImmediate) {
                    // Among tasks that tie on attachment, immediate ones come first.
                    return firstImmediate ? -1 : 1;
                }
                // Then higher velocity comes first: velocities 5 and 3 give 3 - 5 = -2, placing
                // the 5 first; equal velocities fall back to smaller distance first.
                int velocityDelta = second.velocity - first.velocity;
                if (velocityDelta != 0) {
                    return velocityDelta;
                }
                return first.distance - second.distance;
            }
            case 4: {
                return ((Comparable) left).compareTo(right);
            }
            // Kind 5 leaves the switch and uses the OrderedEntry comparison below, ascending by
            // order.
            case 5:
        }
        OrderedEntry first = (OrderedEntry) left;
        OrderedEntry second = (OrderedEntry) right;
        return first.order - second.order;
    }
}
