/*
 * An abstract random-access protobuf list base whose subclasses must implement addDouble for
 * primitive doubles.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class DoubleList extends java.util.AbstractList implements RandomAccess, com.google.crypto.tink.shaded.protobuf.Internal.ProtobufList {
    public abstract void addDouble(double d);
}
