/*
 * Immutable pair of raw Class values; equals and hashCode are not overridden, so two pairs match
 * only when they are the same object.
 */
package unnamed;

/** A registered transcoder pair: it converts resources of class fromClass into class toClass. */
public final class TranscoderPair {
    public final Class fromClass;
    public final Class toClass;

    public TranscoderPair(Class fromClass, Class toClass) {
        this.fromClass = fromClass;
        this.toClass = toClass;
    }
}
