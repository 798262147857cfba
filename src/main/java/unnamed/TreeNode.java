package unnamed;

/**
 * Tree operations on NodeItem entries.
 */
public interface TreeNode {
    void removeNode(NodeItem nodeToRemove);

    boolean canAddNode(NodeItem nodeToAdd);

    void addNode(NodeItem nodeToAdd);

    TreeNode getRoot();

    boolean isRoot();

    boolean canAccept(NodeItem fragment);

    boolean hasNode(NodeItem node);
}
