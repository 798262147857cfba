package unnamed;

public final class ReferenceCountedResource implements DecodedResource, PooledObject {
    public static final ErrorReporter pool = AbstractBaseItem.createGlyphSource(20, new MultiTypeFactory(22));
    public final StateChecker stateVerifier = new StateChecker();
    public DecodedResource resource;
    public boolean recycled;
    public boolean locked;

    public final synchronized void unlock() {
        this.stateVerifier.verify();
        if (this.locked) {
            this.locked = false;
            // a recycle requested while locked happens now
            if (this.recycled) {
                recycle();
            }
        } else {
            throw new IllegalStateException("Already unlocked");
        }
    }

    @Override
    public final Object get() {
        return this.resource.get();
    }

    @Override
    public final Class getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public final int getSize() {
        return this.resource.getSize();
    }

    @Override
    public final StateChecker getStateVerifier() {
        return this.stateVerifier;
    }

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.verify();
        this.recycled = true;
        if (!this.locked) {
            this.resource.recycle();
            this.resource = null;
            pool.release(this);
        }
    }
}
