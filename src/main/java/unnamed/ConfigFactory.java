/*
 * One eagerly created instance is shared through DEFAULT; the class is final.
 */
package unnamed;

/**
 * The default held by DefaultConfig; it declares no members beyond DEFAULT.
 */
public final class ConfigFactory {
    public static final ConfigFactory DEFAULT = new ConfigFactory();
}
