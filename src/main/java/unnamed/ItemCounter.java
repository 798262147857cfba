package unnamed;

/**
 * Encoder that reports an integer value for the given options.
 */
public interface ItemCounter extends DataEncoder {
  /**
   * Returns the count for the given options.
   */
  int count(Options options);
}
