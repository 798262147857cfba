/*
 * Collects every element of a Kotlin Sequence into a List by walking its iterator once. The kind
 * of list returned depends on how many elements there are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterablesKt extends BaseIterables {

    public static List toList(kotlin.sequences.Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            // For zero or one element the result comes from Kotlin's emptyList and listOf, which
            // cannot be modified. Only results with two or more elements are a mutable ArrayList.
            return kotlin.collections.CollectionsKt.emptyList();
        }

        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return kotlin.collections.CollectionsKt.listOf(first);
        }

        ArrayList list = new ArrayList();
        list.add(first);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
