/*
 * Exposes the wrapped node as a NodeSource. clone delegates to duplicate, not Object.clone.
 */
package unnamed;

public final class CopyableNode extends NodeBuilder implements NodeSource {

    public CopyableNode(Node node) {
        super(node);
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public Object clone() {
        return duplicate();
    }
}
