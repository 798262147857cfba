/*
 * Kotlin Lazy that runs its initializer under a lock and caches the result. A sentinel marks the
 * uncomputed state, so null is a valid cached value. If the initializer throws, nothing is cached
 * and the next call tries again.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements kotlin.Lazy, Serializable {

    public kotlin.jvm.functions.Function0 initializer;
    /**
     * Volatile so the lock-free read in getValue sees a value written under the lock.
     */
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(kotlin.jvm.functions.Function0 initializer) {
        this.initializer = initializer;
        this.value = UpdateInfoParser.UNINITIALIZED_VALUE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object obj = this.value;
        UpdateInfoParser hiddenConstructorMarker = UpdateInfoParser.UNINITIALIZED_VALUE;
        if (obj != hiddenConstructorMarker) {
            return obj;
        }
        synchronized (this.lock) {
            // Re-read under the lock so a thread that waited does not run the initializer a second
            // time.
            obj = this.value;
            if (obj == hiddenConstructorMarker) {
                kotlin.jvm.functions.Function0 init = this.initializer;
                init.getClass();
                obj = init.invoke();
                this.value = obj;
                // Dropping the initializer after use lets whatever it captured be garbage
                // collected.
                this.initializer = null;
            }
        }
        return obj;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UpdateInfoParser.UNINITIALIZED_VALUE;
    }

    @Override
    public final String toString() {
        if (this.value != UpdateInfoParser.UNINITIALIZED_VALUE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
