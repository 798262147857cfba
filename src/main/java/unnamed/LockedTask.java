package unnamed;

/**
 * Delivers the outcome of a load job to one request: mode 0 reports the
 * failure, any other mode hands over the loaded resource.
 */
public final class LockedTask implements Runnable {
    public final LoadJob owner;
    public final ImageRequest target;
    public final int mode;

    public LockedTask(LoadJob owner, ImageRequest target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    // Runnable implementation ------------------------------------

    @Override
    public final void run() {
        // Both branches lock the request before the job. Keep this order in both so the two locks
        // never nest the other way round.
        switch (this.mode) {
            case 0 ->  {
                var target = this.target;
                target.verifier.verify();
                synchronized (target.requestLock) {
                    synchronized (owner) {
                        // Only a request that is still registered with the job is notified.
                        if (owner.callbacks.entries.contains(new CallbackEntry(target, ViewInsetsHelper.DIRECT_EXECUTOR))) {
                            try {
                                target.onLoadFailed(owner.loadError, 5);
                            } catch (Throwable ex) {
                                throw new CallbackError(ex);
                            }
                        }
                        // The pending count drops whether or not the request was still registered.
                        owner.decrementPending();
                    }
                }
            }
            default -> {
                var target = this.target;
                target.verifier.verify();
                synchronized (target.requestLock) {
                    synchronized (owner) {
                        // Only a request that is still registered with the job receives the resource.
                        if (owner.callbacks.entries.contains(new CallbackEntry(target, ViewInsetsHelper.DIRECT_EXECUTOR))) {
                            // The resource is acquired before it reaches the callback. The request
                            // is then removed from the job's callbacks.
                            owner.resource.acquire();
                            try {
                                target.onResourceReady(owner.resource, owner.dataSource);
                            } catch (Throwable ex) {
                                throw new CallbackError(ex);
                            }
                            this.owner.removeCallback(this.target);
                        }
                        owner.decrementPending();
                    }
                }
            }
        }
    }
}
