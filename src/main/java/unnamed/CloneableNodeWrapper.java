/*
 * Holds a DataSource through BaseDataItem and exposes it as a NodeOwner. The type given at
 * construction is stored, but every branch of both methods does the same thing, so getTarget
 * returns node and clone returns copyNode() whatever the type.
 */
package unnamed;

/**
 * Wraps a data source; every type behaves the same.
 */
public final class CloneableNodeWrapper extends BaseDataItem implements NodeOwner {
  public final int type;
  public CloneableNodeWrapper(DataSource node, int childItemSelected) {
    super(node);
    this.type = childItemSelected;
  }

  @Override
  public final DataSource getTarget() {
    switch (type) {
      case 0:
        return node;
      case 1:
        return node;
      case 2:
        return node;
      case 3:
        return node;
      case 4:
        return node;
      default:
        return node;
    }
  }

  @Override
  public final Object clone() {
    switch (type) {
      case 0:
        return copyNode();
      case 1:
        return copyNode();
      case 2:
        return copyNode();
      case 3:
        return copyNode();
      case 4:
        return copyNode();
      default:
        return copyNode();
    }
  }
}
