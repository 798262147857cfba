package unnamed;

import java.util.RandomAccess;

/**
 * A random-access list of primitive doubles.
 */
public abstract class DoubleList extends AbstractPrimitiveList implements RandomAccess, PrimitiveList {
    public abstract void addDouble(double d);
}
