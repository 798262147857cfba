/*
 * A Glide DataRewinder for data that needs no rewinding: rewindAndGet returns the stored object
 * unchanged, and cleanup does nothing.
 */
package unnamed;

public final class ObjectFetcher implements com.bumptech.glide.load.data.DataRewinder {
    public final Object value;

    public ObjectFetcher(Object object) {
        this.value = object;
    }

    @Override
    public void cleanup() {}

    @Override
    public Object rewindAndGet() {
        return value;
    }
}
