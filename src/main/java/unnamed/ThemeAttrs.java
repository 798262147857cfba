/*
 * Holds two static int arrays of attribute ids, the first with two entries and the second with
 * seven.
 */
package unnamed;

/** Styleable attribute id arrays. */
public abstract class ThemeAttrs {
  public static final int[] ATTRS_PRIMARY = new int[] {2130969200, 2130969609};
  public static final int[] ATTRS_SECONDARY = new int[]
    {16842931, 2130969212, 2130969213,
      2130969214, 2130969263, 2130969273, 2130969274};
}
