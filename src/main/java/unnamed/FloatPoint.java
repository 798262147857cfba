package unnamed;

/**
 * Model class for a point (x, y) with float values
 */


public final class FloatPoint {
    /**
     * Both coordinates default to 0 and are freely mutable.
     */
    public float posX;/* x位置 */
    public float posY;/* y位置 */
}
