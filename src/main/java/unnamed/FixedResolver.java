package unnamed;

/** The one resolver shared by every request of the fixed kind. */
public final class FixedResolver implements Resolver {
    /**
     * Stateless singleton: callers share INSTANCE instead of creating their own.
     */
    public static final FixedResolver INSTANCE = new FixedResolver();
}
