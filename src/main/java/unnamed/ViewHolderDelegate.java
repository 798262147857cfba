/*
 * One-method factory that builds a Loader from a given ErrorReporter.
 */
package unnamed;

/** Builds a loader; the argument is the factory the loader may ask for others. */
public interface ViewHolderDelegate {
    Loader onCreateViewHolder(ErrorReporter factory);
}
