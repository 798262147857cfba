package unnamed;

public final class MinValueTracker {
    public ResultCallback3 delegate;
    public androidx.lifecycle.Lifecycle.State minValue;

    /**
     * minValue must be set before the first call. It is lowered to the smaller of the two states
     * only while the delegate runs, then set to the event's target state, not back to the earlier value.
     */
    public final void updateMinimum(androidx.lifecycle.Lifecycle.Event event, androidx.lifecycle.LifecycleOwner response) {
        androidx.lifecycle.Lifecycle.State state = event.getTargetState();
        androidx.lifecycle.Lifecycle.State lifecycleState = this.minValue;
        lifecycleState.getClass();
        this.minValue = state.compareTo(lifecycleState) < 0 ? state : lifecycleState;
        this.delegate.onResult(event, response);
        this.minValue = state;
    }
}
