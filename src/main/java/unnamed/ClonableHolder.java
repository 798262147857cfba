/*
 * Wraps a DataSource in a BaseDataItem, returning it as the node state and cloning through
 * copyItem.
 */
package unnamed;

public final class ClonableHolder extends BaseDataItem implements NodeOwner {
    @Override
    public final DataSource getState() {
  return dataSource;
  }

    @Override
    public final Object clone() {
  return copyItem();
  }

    public ClonableHolder(DataSource source) {
  super(source);
  }
}
