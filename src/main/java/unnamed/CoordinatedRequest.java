/*
 * Coordinates a full request and a thumbnail request that share one lock, keeping a state code for
 * each. begin starts the thumbnail unless the full request is complete, then starts the full
 * request. The full request's success marks it complete, reports to the parent and may clear the
 * thumbnail; the thumbnail's success or failure is only recorded. Running, complete and cleared
 * are read from fullState alone, and any check that has a parent also needs that parent's consent.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class CoordinatedRequest implements RequestCoordinator, Request {
    /**
     * Neither request is set in the constructor; begin, clear, pause and isAnyResourceSet use them
     * without null checks, so both must be assigned first.
     */
    public volatile Request fullRequest;
    public volatile Request thumbRequest;
    /**
     * True only while begin runs. Because the lock is reentrant, a clear reached from the
     * thumbnail's begin on the same thread resets it and keeps the full request from starting.
     */
    public boolean isBeginning;
    // States: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed.
    public int fullState;
    public int thumbState;
    public final Object lock;
    public final RequestCoordinator parent;

    public CoordinatedRequest(Object lockObject, RequestCoordinator parentNode) {
  // Both states start at 3, so isCleared is true before begin.
  fullState = 3;
  thumbState = 3;
  lock = lockObject;
  parent = parentNode;
  }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
          // A resource on either child counts, which stops canNotifyStatusChanged from reporting
          // once any image is set.
          boolean result = thumbRequest.isAnyResourceSet() || fullRequest.isAnyResourceSet();
          return result;
         }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
  // Each pair of children is compared with the child's isEquivalentTo, and two nulls count as
  // equal; any other Request type is never equivalent.
  if (request instanceof CoordinatedRequest) {
  CoordinatedRequest other = (CoordinatedRequest)request;
  if (fullRequest == null) {
  if (other.fullRequest != null) {
  return false;
  }  } else if (!fullRequest.isEquivalentTo(other.fullRequest)) {
  return false;
  }

  if (thumbRequest == null) {
  if (other.thumbRequest != null) {
  return false;
  }  } else if (!thumbRequest.isEquivalentTo(other.thumbRequest)) {
  return false;
  }
  return true;
  }

  return false;
  }

    @Override
    public boolean canSetImage(Request source) {
        synchronized (lock) {
          boolean green = parent == null || parent.canSetImage(this);

         // The full request may always set its image; the thumbnail may only while fullState is
         // not 4.
         return green && (source.equals(fullRequest) || fullState != 4);
         }
}

    @Override
    public void clear() {
        synchronized (lock) {
          isBeginning = false;
          fullState = 3;
          thumbState = 3;
          thumbRequest.clear();
          fullRequest.clear();
        }
}

    @Override
    public boolean canNotifyStatusChanged(Request source) {
        synchronized (lock) {
          boolean green = parent == null || parent.canNotifyStatusChanged(this);

          return green && source.equals(fullRequest) && !isAnyResourceSet();
         }
}

    @Override
    public void onRequestSuccess(Request source) {
        synchronized (lock) {
          // Only the full request reports success upward, and the thumbnail is cleared unless
          // FipsMode.isLegacyState accepts thumbState.
          if (source.equals(fullRequest)) {
            fullState = 4;
         if (parent != null) {
          parent.onRequestSuccess(this);
           }

          if (!FipsMode.isLegacyState(thumbState)) {
          thumbRequest.clear();
          }
          } else  thumbState = 4;
         }
    }

    @Override
    public boolean canNotifyCleared(Request source) {
        synchronized (lock) {
          boolean green = parent == null || parent.canNotifyCleared(this);
           // Only the full request reports clears, and not while it is paused (state 2).
           return green && source.equals(fullRequest) && fullState != 2;
         }
}

    @Override
    public void onRequestFailed(Request source) {
        synchronized (lock) {
           // Any source other than the thumbnail counts as the full request, so its failure goes
           // to the parent.
           if (source.equals(thumbRequest)) {
          thumbState = 5;
           }
          else { fullState = 5;
          if (parent != null) {
          parent.onRequestFailed(this);
          }
           }
          }
   }

    @Override
    public RequestCoordinator getRoot() {
        RequestCoordinator root = this;
        synchronized (lock) {
          if (parent != null) {
           // Walks the parent chain up to its top coordinator.
           root = parent.getRoot();
          }
        }
        return root;
   }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
          boolean result = fullState == 3;
          return result;
        }
}

    @Override
    public void begin() {
        synchronized (lock) {
          isBeginning = true;

          try {
            // The thumbnail is skipped once the full request is complete or while it is already
            // running.
            if (fullState != 4 && thumbState != 1) {
              thumbState = 1;
              thumbRequest.begin();
            }

            // Re-checked because a re-entrant clear during the thumbnail's begin sets isBeginning
            // to false.
            if (isBeginning && fullState != 1) {
              fullState = 1;
              fullRequest.begin();
            }

          } finally { isBeginning = false; }
        }

    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
          boolean result = fullState == 4;
          return result;
         }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
          boolean result = fullState == 1;
          return result;
         }
    }

    @Override
    public void pause() {
        synchronized (lock) {
         // Each child is paused and marked 2 only when FipsMode.isLegacyState returns false for
         // its state.
         if (!FipsMode.isLegacyState(thumbState)) {
          thumbState = 2;
          thumbRequest.pause();
         }

        if (!FipsMode.isLegacyState(fullState)) {
          fullState = 2;
          fullRequest.pause();
           }
      }
  }
 }
