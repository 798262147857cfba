package unnamed;

/**
 * The request that BitmapCallback hands back with its bitmap.
 */
public interface BitmapRequest {
}
