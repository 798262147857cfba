/*
 * Named constants, each pairing a label with a kind of 0 or 1. toString returns the label for
 * these two kinds, and unsupported() always throws ValueUnavailableException carrying the label.
 */
package unnamed;

public final class PrefixVariant implements ValueSource {
    public static final PrefixVariant TINK = new PrefixVariant("TINK", 0);
    public static final PrefixVariant CRUNCHY = new PrefixVariant("CRUNCHY", 0);
    public static final PrefixVariant NO_PREFIX = new PrefixVariant("NO_PREFIX", 0);
    /**
     * The kind-1 constants reuse the kind-0 labels, so toString gives the same text for TINK and
     * OTHER_TINK, and only kind and identity tell them apart.
     */
    public static final PrefixVariant OTHER_TINK = new PrefixVariant("TINK", 1);
    public static final PrefixVariant OTHER_CRUNCHY = new PrefixVariant("CRUNCHY", 1);
    public static final PrefixVariant OTHER_NO_PREFIX = new PrefixVariant("NO_PREFIX", 1);
    public final int kind;
    public final String label;

    public PrefixVariant(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public Object unsupported() {
        throw new ValueUnavailableException(label);
    }

    @Override
    public String toString() {
        int kind = this.kind;
        String label = this.label;
        // All six constants have kind 0 or 1, so the default branch is reached only by instances
        // made through the public constructor with some other kind.
        switch (kind) {
            case 0:
            case 1:
                return label;
            default:
                return super.toString();
        }
    }
}
