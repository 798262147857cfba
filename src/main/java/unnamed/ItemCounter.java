package unnamed;

/**
 * Encoder that reports an integer value for the given options.
 */
public interface ItemCounter extends com.bumptech.glide.load.Encoder {
  /**
   * Returns the count for the given options.
   */
  int count(com.bumptech.glide.load.Options options);
}
