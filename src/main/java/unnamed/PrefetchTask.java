/*
 * Mutable record filled for each prefetch request; its fields are the inputs that
 * SortingComparator kind 3 compares.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One view prefetch a RecyclerView asks for (SortingComparator kind 3 orders them): the list, its
 * scroll velocity, the distance to the view and whether it is needed for the next frame.
 */
public final class PrefetchTask {
    public boolean immediate;
    public int velocity;
    public int distance;
    public RecyclerView recyclerView;
}
