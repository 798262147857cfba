package unnamed;

public interface ResultCallback3 extends Callback {
    /**
     * Receives a state event with the response passed as the error.
     */
    void onResult(StateEvent stateEvent, Response2 errorResponse);
}
