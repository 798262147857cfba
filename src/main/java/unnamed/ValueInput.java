package unnamed;

/** A value handed to a converter. */
public interface ValueInput {
}
