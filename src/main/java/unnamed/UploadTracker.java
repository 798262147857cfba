/*
 * A single mutable static int shared by the whole process; it is 0 until it is set.
 */
package unnamed;

/** The log level the upload path reads before it hands data on. */
public final class UploadTracker {
    public static int level;
}
