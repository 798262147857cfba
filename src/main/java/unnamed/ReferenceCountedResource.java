/*
 * Wraps another Resource and lets recycling wait while the wrapper is locked. recycle marks the
 * wrapper recycled and, unless locked is set, recycles the inner resource and returns the wrapper
 * to a thread-safe pool holding up to 20. unlock clears the lock and completes any recycle
 * requested in the meantime.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class ReferenceCountedResource implements Resource, FactoryPools.Poolable {
    public static final Pools.Pool pool = FactoryPools.threadSafe(20, ReferenceCountedResource::new);
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public Resource resource;
    public boolean recycled;
    public boolean locked;

    public final synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        if (this.locked) {
            this.locked = false;
            // a recycle requested while locked happens now
            if (this.recycled) {
                // recycle synchronizes on the same monitor; Java monitors are reentrant, so this
                // nested call does not block.
                recycle();
            }
        } else {
            // Unlocking twice is an error.
            throw new IllegalStateException("Already unlocked");
        }
    }

    @Override
    public final Object get() {
        // get, getResourceClass and getSize forward to the inner resource, which is null once
        // recycled.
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
    public final StateVerifier getVerifier() {
        return this.stateVerifier;
    }

    @Override
    public final synchronized void recycle() {
        this.stateVerifier.throwIfRecycled();
        this.recycled = true;
        if (!this.locked) {
            this.resource.recycle();
            this.resource = null;
            pool.release(this);
        }
    }
}
