/*
 * Reads and replaces list fields of a message at a raw field offset, switching them between
 * immutable and writable forms. makeImmutable freezes a list in place or wraps it. mutableListFor
 * swaps in a writable list with spare capacity before writes. mergeFrom uses it to combine a
 * source message's list into the target's.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoListAccessor extends ListSchema {
    /**
     * Class of the JDK unmodifiable wrapper, used to spot lists already wrapped that way.
     */
    public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.EMPTY_LIST).getClass();

    @Override
    public final void makeImmutable(Object message, long offset) {
        List list = (List)UnsafeFieldAccess.getObject(message, offset);
        Object immutableList;
        // A lazy list is replaced by its immutable form; a proto list is frozen in place by
        // clearing its flag with no field write; any other list is wrapped.
        if(list instanceof LazyProtoList) {
            immutableList = ((LazyProtoList)list).toImmutable();
        } else if(unmodifiableListClass.isAssignableFrom(list.getClass())) {
            return;
        } else if(list instanceof RandomAccessList && list instanceof MutableProtoList) {
            MutableProtoList mutableList = (MutableProtoList)list;
            if(((ProtoListFlags)mutableList).isMutable) {
                ((ProtoListFlags)mutableList).isMutable = false;
            }

            return;
        } else {
            immutableList = Collections.unmodifiableList(list);
        }

        // Only the lazy and wrapping branches reach this write-back.
        UnsafeFieldAccess.putObject(offset, message, immutableList);
    }

    public static List mutableListFor(Object message, long offset, int additionalCapacity) {
        Object list = UnsafeFieldAccess.getObject(message, offset);
        Object mutableList;
        // An empty field is swapped for a fresh list sized to the extra capacity, keeping a proto
        // kind for proto lists, e.g. capacity 10 from getMutableList.
        if(((List)list).isEmpty()) {
            if(list instanceof LazyProtoList) {
                mutableList = new ProtoArrayList(additionalCapacity);
            } else if(list instanceof RandomAccessList && list instanceof MutableProtoList) {
                mutableList = ((MutableProtoList)list).mutableCopyWithCapacity(additionalCapacity);
            } else {
                mutableList = new ArrayList(additionalCapacity);
            }

            UnsafeFieldAccess.putObject(offset, message, mutableList);
            return (List)mutableList;
        } else if(unmodifiableListClass.isAssignableFrom(list.getClass())) {
            // A wrapped list is copied with room for its size plus the extra: 3 elements and 10
            // extra give capacity 13.
            ArrayList newList1 = new ArrayList(((List)list).size() + additionalCapacity);
            newList1.addAll((List)list);
            UnsafeFieldAccess.putObject(offset, message, newList1);
            return newList1;
        } else if(list instanceof ProtoCollection) {
            ProtoArrayList newList = new ProtoArrayList(((ProtoCollection)list).elements.size() + additionalCapacity);
            newList.addAll((ProtoCollection)list);
            UnsafeFieldAccess.putObject(offset, message, newList);
            return newList;
        } else if(list instanceof RandomAccessList && list instanceof MutableProtoList) {
            MutableProtoList arrayList = (MutableProtoList)list;
            if(((ProtoListFlags)arrayList).isMutable) {
                return (List)list;
            } else {
                mutableList = arrayList.mutableCopyWithCapacity(((List)list).size() + additionalCapacity);
                UnsafeFieldAccess.putObject(offset, message, mutableList);
                return (List)mutableList;
            }
        } else {
            // Any other list, such as a plain ArrayList, is returned unchanged.
            return (List)list;
        }
    }

    @Override
    public final void mergeFrom(long offset, Object target, Object source) {
        List sourceList = (List)UnsafeFieldAccess.getObject(source, offset);
        // Fetching the target list this way makes it writable with room for every source element.
        List mergedList = mutableListFor(target, offset, sourceList.size());
        int size = mergedList.size();
        int otherSize = sourceList.size();
        // Appends only when both sides have elements: 2 target items and 3 source items leave 5 in
        // the target field.
        if(size > 0 && otherSize > 0) {
            mergedList.addAll(sourceList);
        }

        // an empty target simply takes over the source list
        UnsafeFieldAccess.putObject(offset, target, size > 0 ? mergedList : sourceList);
    }

    @Override
    public final List getMutableList(Object message, long offset) {
        // Gives an empty field capacity 10, and a copied list 10 slots beyond its size.
        return mutableListFor(message, offset, 10);
    }
}
