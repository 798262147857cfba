/*
 * Mutable holder of one sort key; order is zero until it is set.
 */
package unnamed;

/** An entry with its position in a sequence (SortingComparator kind 5 orders by it). */
public final class OrderedEntry {
    public int order;
}
