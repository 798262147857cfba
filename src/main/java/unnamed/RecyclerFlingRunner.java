/*
 * Animates RecyclerView scrolling frame by frame. fling() and startScroll() set up an OverScroller
 * that starts at origin 0,0, and schedule() posts this Runnable on the view's animation timeline.
 * Each run() turns the scroller's absolute position into a per-frame delta and passes it through a
 * chain of view calls, each of which reports what it took in a shared two-int array. It then
 * updates any running smooth scroller and decides whether the motion has finished. The
 * inAnimationStep and rerunPending flags link the two sides: schedule() calls made during run()
 * only set rerunPending, and run() reposts itself at its end when that flag is set.
 */
package unnamed;

import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/** Drives fling and smooth-scroll animation steps for a {@link RecyclerView}. */
public final class RecyclerFlingRunner implements Runnable {
    public final RecyclerView recyclerView;
    /**
     * The interpolator the current scroller was built with. It is compared by reference, and the
     * scroller is rebuilt only when a different instance is requested, because the interpolator is
     * only given to OverScroller at construction here.
     */
    public Interpolator interpolator;
    public OverScroller scroller;
    /**
     * Scroller position at the previous step. It is reset to 0 whenever a new motion starts at
     * origin 0,0, so the first step's delta equals its position.
     */
    public int lastX;
    public int lastY;
    /**
     * True only while run() is executing. schedule() checks it to defer reposting until the step
     * ends.
     */
    public boolean inAnimationStep = false;
    public boolean rerunPending = false;

    public RecyclerFlingRunner(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.interpolator = RecyclerView.I0;
        this.scroller = new OverScroller(recyclerView.getContext(), RecyclerView.I0);
    }

    public final void fling(int velocityX, int velocityY) {
        RecyclerView recyclerView = this.recyclerView;
        // State 2 is held while animating. run() sets state 0 only when a step ends with no rerun
        // pending.
        recyclerView.setScrollState(2);
        this.lastY = 0;
        this.lastX = 0;
        if (this.interpolator != RecyclerView.I0) {
            this.interpolator = RecyclerView.I0;
            this.scroller = new OverScroller(recyclerView.getContext(), RecyclerView.I0);
        }
        // Unbounded min and max positions mean the scroller itself never clamps. Any stopping
        // comes from what the view calls in run() leave unconsumed.
        this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.schedule();
    }

    public final void schedule() {
        // A call made from inside run() only marks a rerun. The end of run() then reposts once, so
        // a step never reposts itself mid-way.
        if (this.inAnimationStep) {
            this.rerunPending = true;
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        // Removing before posting keeps at most one pending post of this runner.
        recyclerView.removeCallbacks(this);
        recyclerView.postOnAnimation(this);
    }

    public final void startScroll(int dx, int dy, int duration, BaseInterpolator interpolator) {
        RecyclerView recyclerView = this.recyclerView;
        // Integer.MIN_VALUE asks for a computed duration: 300 ms plus 300 ms per view size
        // travelled along the dominant axis, capped at 2000 ms. For example, dy=540 on a 1080-high
        // view gives (0.5+1)*300 = 450 ms. Ties pick the vertical axis. A zero view size with
        // nonzero distance hits the 2000 cap, and a zero distance over a zero size gives NaN,
        // which casts to 0.
        if (duration == Integer.MIN_VALUE) {
            int abs = Math.abs(dx);
            int abs2 = Math.abs(dy);
            boolean horizontal = abs > abs2;
            int distance = horizontal ? abs : abs2;
            float size = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
            duration = Math.min((int)(((float) distance / size + 1.0f) * 300.0f), 2000);
        }
        Interpolator interpolator2 = interpolator;
        // A null interpolator falls back to I0, the same one fling() uses.
        if (interpolator == null) {
            interpolator2 = RecyclerView.I0;
        }
        if (this.interpolator != interpolator2) {
            this.interpolator = interpolator2;
            this.scroller = new OverScroller(recyclerView.getContext(), interpolator2);
        }
        this.lastY = 0;
        this.lastX = 0;
        recyclerView.setScrollState(2);
        this.scroller.startScroll(0, 0, dx, dy, duration);
        this.schedule();
    }

    @Override
    public final void run() {
        RecyclerView rv = this.recyclerView;
        int[] scrollConsumed = rv.t0;

        // When rv.n is null, the animation is cancelled and the step returns before touching the
        // flags or the scroll state.
        if (rv.n == null) {
            rv.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }

        // rerunPending is cleared before the step so that only schedule() calls made during this
        // step trigger a repost.
        rerunPending = false;
        inAnimationStep = true;
        rv.o();

        OverScroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            // The scroller reports absolute positions, so each step moves by the difference from
            // the last one. For example, currY 30 then 75 gives deltas 30 and then 45.
            int deltaX = x - lastX;
            int deltaY = y - lastY;
            lastX = x;
            lastY = y;

            int unconsumedX = RecyclerView.n(deltaX, rv.I, rv.K, rv.getWidth());
            int unconsumedY = RecyclerView.n(deltaY, rv.J, rv.L, rv.getHeight());
            // The shared array is zeroed before each call, so each read reflects only that call's
            // report.
            scrollConsumed[0] = 0;
            scrollConsumed[1] = 0;
            if (rv.u(unconsumedX, unconsumedY, scrollConsumed, null, 1)) {
                unconsumedX -= scrollConsumed[0];
                unconsumedY -= scrollConsumed[1];
            }

            // Mode 2 is View.OVER_SCROLL_NEVER, which skips rv.m here and the onAbsorb block at
            // the end.
            if (rv.getOverScrollMode() != 2) {
                rv.m(unconsumedX, unconsumedY);
            }

            int consumedX;
            int consumedY;
            if (rv.m != null) {
                scrollConsumed[0] = 0;
                scrollConsumed[1] = 0;
                rv.f0(unconsumedX, unconsumedY, scrollConsumed);
                consumedX = scrollConsumed[0];
                consumedY = scrollConsumed[1];
                unconsumedX -= consumedX;
                unconsumedY -= consumedY;
                SmoothScroller smoothScroller = rv.n.e;
                // A target past the end is clamped to the last index before the scroller is
                // notified. With 10 items, target 15 becomes 9. With no items, the smooth scroller
                // is stopped instead.
                if (smoothScroller != null && !smoothScroller.stopped && smoothScroller.running) {
                    int itemCount = rv.h0.getItemCount();
                    if (itemCount == 0) {
                        smoothScroller.stop();
                    } else if (smoothScroller.targetPosition >= itemCount) {
                        smoothScroller.targetPosition = itemCount - 1;
                        smoothScroller.onScrolled(consumedX, consumedY);
                    } else {
                        smoothScroller.onScrolled(consumedX, consumedY);
                    }
                }
            } else {
                consumedX = 0;
                consumedY = 0;
            }

            if (!rv.p.isEmpty()) {
                rv.invalidate();
            }

            scrollConsumed[0] = 0;
            scrollConsumed[1] = 0;
            rv.v(consumedX, consumedY, unconsumedX, unconsumedY, null, 1, scrollConsumed);
            // remainingX and remainingY are the movement that was left over after every call in
            // the chain took its share.
            int remainingX = unconsumedX - scrollConsumed[0];
            int remainingY = unconsumedY - scrollConsumed[1];
            if (consumedX != 0 || consumedY != 0) {
                rv.w(consumedX, consumedY);
            }

            if (!RecyclerView.d(rv)) {
                rv.invalidate();
            }

            // An axis that never moved has currX equal to finalX (both 0), so it counts as done.
            // For example, a vertical fling that leaves 12 px unconsumed finishes at once.
            boolean doneX = scroller.getCurrX() == scroller.getFinalX();
            boolean doneY = scroller.getCurrY() == scroller.getFinalY();
            // Finished when the scroller is done or no axis still has unconsumed movement left to run
            boolean finished = scroller.isFinished() || (doneX || remainingX != 0) && (doneY || remainingY != 0);

            SmoothScroller smoothScroller = rv.n.e;
            // Rescheduling here sets rerunPending, because inAnimationStep is true, and the repost
            // happens at the end of run().
            if (smoothScroller != null && smoothScroller.stopped || !finished) {
                this.schedule();
                PrefetchOrchestrator prefetchOrchestrator = rv.f0;
                if (prefetchOrchestrator != null) {
                    prefetchOrchestrator.onScrolled(rv, consumedX, consumedY);
                }
            } else {
                if (rv.getOverScrollMode() != 2) {
                    // The scroller's speed has no sign, so each axis takes its sign from the
                    // leftover direction and gets 0 when nothing is left. For example, remainingY
                    // -8 with speed 1500 calls rv.A() and then rv.J.onAbsorb(1500).
                    int velocity = (int) scroller.getCurrVelocity();
                    int velocityX = remainingX < 0 ? -velocity : (remainingX > 0 ? velocity : 0);
                    int velocityY = remainingY < 0 ? -velocity : (remainingY > 0 ? velocity : 0);
                    if (velocityX < 0) {
                        rv.y();
                        if (rv.I.isFinished()) rv.I.onAbsorb(-velocityX);
                    } else if (velocityX > 0) {
                        rv.z();
                        if (rv.K.isFinished()) rv.K.onAbsorb(velocityX);
                    }
                    if (velocityY < 0) {
                        rv.A();
                        if (rv.J.isFinished()) rv.J.onAbsorb(-velocityY);
                    } else if (velocityY > 0) {
                        rv.x();
                        if (rv.L.isFinished()) rv.L.onAbsorb(velocityY);
                    }
                    if (velocityX != 0 || velocityY != 0) {
                        rv.postInvalidateOnAnimation();
                    }
                }
                if (RecyclerView.G0) {
                    NestedScrollingChildHelper helper = rv.g0;
                    int[] consumed2 = helper.consumedBuffer;
                    // The buffer is filled with -1 and the count reset only when RecyclerView.G0
                    // is set.
                    if (consumed2 != null) Arrays.fill(consumed2, -1);
                    helper.usedCount = 0;
                }
            }
        }

        SmoothScroller s = rv.n.e;
        // A stopped smooth scroller gets onScrolled(0, 0) on every step, even when the scroller
        // has no new offset.
        if (s != null && s.stopped) {
            s.onScrolled(0, 0);
        }
        inAnimationStep = false;
        // This is where deferred schedule() calls take effect. Without a pending rerun, the view
        // returns to state 0 and rv.l0(1) is called.
        if (rerunPending) {
            rv.removeCallbacks(this);
            rv.postOnAnimation(this);
            return;
        }
        rv.setScrollState(0);
        rv.l0(1);
    }

}
