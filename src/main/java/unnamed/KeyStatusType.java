/*
 * Fixed set of named constants in two groups split by kind: TINK, CRUNCHY and NO_PREFIX use kind
 * 0, and ENABLED, DISABLED and DESTROYED use kind 1. Both kinds print their label, so kind only
 * tells the groups apart and never changes what toString returns.
 */
package unnamed;

public final class KeyStatusType {
    public static final KeyStatusType CRUNCHY;
    public static final KeyStatusType DESTROYED;
    public static final KeyStatusType DISABLED;
    public static final KeyStatusType ENABLED;
    public static final KeyStatusType NO_PREFIX;
    public static final KeyStatusType TINK;
    public final int kind;
    public final String label;

    public KeyStatusType(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    static {
        TINK = new KeyStatusType("TINK", 0);
        CRUNCHY = new KeyStatusType("CRUNCHY", 0);
        NO_PREFIX = new KeyStatusType("NO_PREFIX", 0);
        ENABLED = new KeyStatusType("ENABLED", 1);
        DISABLED = new KeyStatusType("DISABLED", 1);
        DESTROYED = new KeyStatusType("DESTROYED", 1);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.label;
            default:
                return this.label;
        }
    }
}
