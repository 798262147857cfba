/*
 * Maps an int kind to a Resolver; what each kind means is up to the implementer.
 */
package unnamed;

/** Gives the resolver for a kind. */
public interface ResolverDelegate {
    Resolver resolveDelegate(int kind);
}
