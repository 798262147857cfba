package unnamed;

public final class MinValueTracker {
    public ResultCallback3 delegate;
    public LifecycleState minValue;

    /**
     * minValue must be set before the first call. It is lowered to the smaller of the two states
     * only while the delegate runs, then set to the response state, not back to the earlier value.
     */
    public final void updateMinimum(StateEvent event, Response response) {
        LifecycleState state = response.getState();
        LifecycleState lifecycleState = this.minValue;
        lifecycleState.getClass();
        this.minValue = state.compareTo(lifecycleState) < 0 ? state : lifecycleState;
        this.delegate.onResult(event, response);
        this.minValue = state;
    }
}
