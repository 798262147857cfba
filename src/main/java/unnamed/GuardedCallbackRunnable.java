package unnamed;

/**
 * Invokes the callback with the completion code, but only while the epoch
 * it was created for is still the current one.
 */
public final class GuardedCallbackRunnable implements Runnable {
  public final long epoch;
  public final ResultCallback callback;
  public final int completionCode;

  public GuardedCallbackRunnable(long epoch, ResultCallback callback, int completionCode) {
    this.epoch = epoch;
    this.callback = callback;
    this.completionCode = completionCode;
  }

  @Override
  public final void run() {
    // If the pending sync epoch has moved on, this run is stale and is dropped without calling the
    // callback.
    if (epoch != CalorieCalculator.latestRequestId) {
      return;
    }
    callback.updateCalories(completionCode);
  }
}
