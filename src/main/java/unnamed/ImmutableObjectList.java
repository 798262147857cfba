/*
 * A read-only, random-access list view over an array of okio ByteString values, holding an int
 * array beside it. Size and element lookup read the array directly, and the search methods turn
 * away non-ByteString arguments before handing off to AbstractList.
 */
package unnamed;

import java.util.RandomAccess;

public final class ImmutableObjectList extends kotlin.collections.AbstractList implements RandomAccess {
    public final okio.ByteString[] items;
    public final int[] indexes;

    public ImmutableObjectList(okio.ByteString[] initSemantics, int[] fragmentMap) {
        this.items = initSemantics;
        this.indexes = fragmentMap;
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final Object get(int index) {
        // An index outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException from the
        // array access itself.
        return this.items[index];
    }

    @Override
    public final int indexOf(Object obj) {
        // Objects that are not okio.ByteString can never match, so the search returns -1 or false without
        // scanning.
        if (!(obj instanceof okio.ByteString)) {
            return -1;
        }
        return super.indexOf((okio.ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof okio.ByteString)) {
            return -1;
        }
        return super.lastIndexOf((okio.ByteString) obj);
    }

    @Override
    public final boolean contains(Object obj) {
        // As with the index searches, an argument of any other type returns false at once.
        if (!(obj instanceof okio.ByteString)) {
            return false;
        }
        return super.contains((okio.ByteString) obj);
    }
}
