/*
 * One eagerly created instance is exposed as DEFAULT for shared use.
 */
package unnamed;

/**
 * The default held by DefaultConfig; it declares no members beyond DEFAULT.
 */
public final class ConfigOptions {
    public static final ConfigOptions DEFAULT = new ConfigOptions();
}
