/*
 * An abstract base whose equality compares only the held value through Objects.equals. Two
 * wrappers holding null are equal, and wrappers of different subclasses can be equal.
 */
package unnamed;

import java.util.Objects;

/**
 * Base of EqualityKey, as Glide's TransitionOptions is of DrawableTransitionOptions in later Glide
 * versions (4.12.0's has no equality): two are equal when they hold equal values.
 */
public abstract class ValueWrapper {
    public Object value;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ValueWrapper && Objects.equals(value, ((ValueWrapper) obj).value);
    }
}
