/*
 * Implemented by whatever draws the animation, which is called once per frame with both values.
 */
package unnamed;

/**
 * Receives each frame's animated value from AnimatedValueListener.
 */
public interface AnimationHost {
    void onAnimatedValue(float value, float extraValue);
}
