package unnamed;

/**
 * A toggle that can be turned on and off. Its owner counts how many
 * toggles are active in total and is notified when that count
 * moves between zero and non-zero.
 */
public abstract class ActiveCountToggle {
  public boolean active;
  public final ActiveCountOwner owner;
  public int count;
  public final ChannelListener callback;
  
  /**
   * Constructs a toggle for the given owner.
   * @param owner owner object
   * @param callback callback held by this toggle
   */
  public ActiveCountToggle(ActiveCountOwner owner, ChannelListener callback) {
    this.owner = owner;
    // The count starts at -1.
    count = -1;
    this.callback = callback;
  }

  public abstract boolean canProcess();

  /**
   * It turns the toggle on if it was off, or vice versa.
   * @param active true to turn on the toggle and false to turn off the toggle
   */
  public final void setActive(boolean active) {
    // Setting the same state again is a no-op, so the owner's count moves by at most one per real
    // change.
    if (active == this.active) return;
    this.active = active;
    int delta = active ? 1 : -1;
    ActiveCountOwner owner = this.owner;
    int previousCount = owner.activeCount;
    owner.activeCount = delta + previousCount;
    // The changingActiveState flag stops re-entry. A nested setActive made from a callback only
    // adjusts the count, and the outer loop then notices the new value and notifies.
    if (!owner.changingActiveState) {
      owner.changingActiveState = true;
      try {
        // Keep notifying until the count stops changing, as the callbacks may change it again.
        while (previousCount != owner.activeCount) {
          int currentCount = owner.activeCount;
          // Notifications fire only on a 0 to positive transition or a positive to 0 transition.
          // For example, 1 to 2 triggers neither.
          boolean becameInactive = previousCount > 0 && currentCount == 0;
          if (previousCount == 0 && currentCount > 0) {
            owner.onActive();
          } else if (becameInactive) {
            owner.onInactive();
          }
          previousCount = currentCount;
        }
      } finally {
        // The flag is cleared in finally, so an exception from a callback does not leave the owner
        // stuck with further notifications suppressed.
        owner.changingActiveState = false;
      }
    }
    // This reads the field instead of the parameter, so a callback that turned this toggle off
    // keeps it from being added.
    if (this.active) {
      owner.addActive(this);
    }
  }

  public void onActivated() {
  }

  public boolean dispatchEvent(StateEvent evt) {
    return false;
  }
}
