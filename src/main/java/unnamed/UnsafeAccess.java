/*
 * Reads the private static theUnsafe field by reflection once, when the class loads, and shares
 * the result as UNSAFE.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * The platform's sun.misc.Unsafe instance, used for field offsets and volatile field access.
 */
public final class UnsafeAccess {
    public static final sun.misc.Unsafe UNSAFE;

    static {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure stops the class from loading rather than leaving UNSAFE null.
            throw new ExceptionInInitializerError(e);
        }
    }
}
