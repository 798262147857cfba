/*
 * A value wrapper whose equality also requires the other object to be an EqualityKey.
 */
package unnamed;

public final class EqualityKey extends ValueWrapper {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof EqualityKey) && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
