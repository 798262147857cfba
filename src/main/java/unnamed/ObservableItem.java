/*
 * Concrete data item bound to a DataSource; returns that source for NodeOwner and clones through
 * duplicate().
 */
package unnamed;

public final class ObservableItem
    extends BaseDataItem implements NodeOwner {

    @Override
    public final DataSource getSource() {
        return source;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public ObservableItem(DataSource source) {
        super(source);
    }
}
