package unnamed;

/** Resolves values for one kind of request. */
public interface Resolver {
}
