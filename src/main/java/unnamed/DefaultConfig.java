package unnamed;

/** Default settings holder. */
public abstract class DefaultConfig {
  /**
   * Both defaults are fixed at class load and never reassigned.
   */
  public static final ConfigOptions DEFAULT_OPTIONS = ConfigOptions.DEFAULT;
  public static final ConfigFactory DEFAULT_FACTORY;

  static {
    // Reads a ConfigConstants field before DEFAULT_FACTORY is assigned.
    int unused = ConfigConstants.DEFAULT_VALUE;
    DEFAULT_FACTORY = ConfigFactory.DEFAULT;
  }
}
