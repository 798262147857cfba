/*
 * A contract for a node in a tree of Glide requests: it checks and changes member requests and
 * gives access to the root.
 */
package unnamed;

/**
 * Tree operations on com.bumptech.glide.request.Request entries.
 */
public interface TreeNode {
    void removeNode(com.bumptech.glide.request.Request nodeToRemove);

    boolean canAddNode(com.bumptech.glide.request.Request nodeToAdd);

    void addNode(com.bumptech.glide.request.Request nodeToAdd);

    TreeNode getRoot();

    boolean isRoot();

    boolean canAccept(com.bumptech.glide.request.Request fragment);

    boolean hasNode(com.bumptech.glide.request.Request node);
}
