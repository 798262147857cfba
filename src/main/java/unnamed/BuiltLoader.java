package unnamed;

/** A loader built by a loader factory. */
public interface BuiltLoader {
}
