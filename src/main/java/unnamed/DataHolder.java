package unnamed;

public final class DataHolder extends ListItemAdapter implements BaseCallback {

    public final ItemDataSource dataSource;

    public DataHolder(ItemDataSource dataSource) {
        super(4);
        this.dataSource = dataSource;
    }

}
