/*
 * Predicate that tests an object against a Glide transition view adapter.
 */
package unnamed;

public interface ImageTransition {
    boolean test(Object obj, com.bumptech.glide.request.transition.Transition.ViewAdapter target);
}
