/*
 * Carries a single view reference so the consumer can reach the container it is animating.
 */
package unnamed;

import android.view.View;

/**
 * What a {@link ResultConsumer} holds while its container animates: the animated container view.
 */
public final class AnimatedHolder {
    public final View container;

    public AnimatedHolder(View container) {
        this.container = container;
    }
}
