/*
 * Turns one Glide resource into another, given the load's Options.
 */
package unnamed;

public interface ResultTransform {
    com.bumptech.glide.load.engine.Resource transform(com.bumptech.glide.load.engine.Resource result, com.bumptech.glide.load.Options request);
}
