/*
 * A holder for one shared constant array of twelve integer ids, listed in ascending order.
 */
package unnamed;

public abstract class AttrIds {
    // Styleable attribute resource ids
    public static final int[] ATTRS = {16842948, 16842987, 16842993, 2130969045, 2130969046, 2130969047, 2130969048,
            2130969049, 2130969211, 2130969522, 2130969579, 2130969590};
}
