/*
 * Iterates the nodes of a LinkedList from head.first along next links. It returns the nodes
 * themselves, not their contents. onNodeRemoved keeps the position valid when the current node is
 * removed during the walk.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends LinkedNodeBase implements Iterator {

    public final LinkedList head;

    public ListNode current;

    /**
     * True until next has been called once, or after a removal leaves no node behind the cursor.
     * While true, the next call starts from head.first.
     */
    public boolean first;

    public LinkedNodeIterator(LinkedList head) {
        this.head = head;
        this.first = true;
    }

    @Override
    public final void onNodeRemoved(ListNode node) {
        if (node == current) {
            // Steps back to the removed node's prev, so the following next resumes at prev.next.
            // If there was no prev, first is set again and the walk restarts at the head.
            current = current.prev;
            first = current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        boolean hasNext;
        if (first) {
            hasNext = head.first != null;
        } else {
            hasNext = current != null && current.next != null;
        }
        return hasNext;
    }

    @Override
    public final Object next() {
        if (first) {
            first = false;
            current = head.first;
        } else {
            // Past the end this returns null rather than throwing NoSuchElementException.
            current = current != null ? current.next : null;
        }
        return current;
    }
}
