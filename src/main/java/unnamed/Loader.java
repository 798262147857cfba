package unnamed;

/** A loader a factory builds. */
public interface Loader {
}
