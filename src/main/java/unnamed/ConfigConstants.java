/*
 * Holds a single int constant, zero, used during default configuration setup.
 */
package unnamed;

/**
 * Constant that DefaultConfig reads while it initialises.
 */
public final class ConfigConstants {
    public static final int DEFAULT_VALUE = 0;
}
