/*
 * A one-method contract: given an algorithm name, return the engine object or throw.
 */
package unnamed;

/** Creates a crypto engine instance for an algorithm, trying the preferred providers first. */
public interface ReportCallback {
    Object instantiateProvider(String algorithm) throws Exception;
}
