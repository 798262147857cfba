/*
 * Supplies the Random that Kotlin's platform random wrapper delegates to. Each getImpl call takes
 * it from the pool and casts it.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends kotlin.random.AbstractPlatformRandom {

    public final CipherProvider pool;

    public RandomProvider() {
        this.pool = new CipherProvider(6);
    }

    @Override
    public final Random getImpl() {
        Object pooled = pool.get();
        Random random = (Random) pooled;
        return random;
    }
}
