package unnamed;

public final class SizedBuffer extends SizeBoundedCache {
    public SizedBuffer(int i) {
        super(i);
    }
}
