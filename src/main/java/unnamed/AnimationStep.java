/*
 * Holds one animation step's id, duration and raw progress, and reads that progress back through
 * an optional interpolator; subclasses add the rest.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationStep {

    public final Interpolator interpolator;
    public float progress;
    public final int id;
    public final long duration;

    public AnimationStep(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * With a null interpolator the raw value comes back unchanged, so a progress of 0.5 reads as
     * 0.5.
     */
    public float getInterpolatedProgress() {
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    public int getId() {
        return id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
