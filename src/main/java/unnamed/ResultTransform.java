package unnamed;

public interface ResultTransform {
    /**
     * Returns the result to use for the request, derived from the given one.
     */
    mu0 transform(mu0 result, dn0 request);
}
