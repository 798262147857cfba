/*
 * A Runnable that calls one MemberManager method chosen by kind. It does no thread switching
 * itself, so whoever posts it decides where it runs.
 */
package unnamed;

/**
 * MemberManager work moved to another thread, by kind: 0 reads the local member status (off the
 * main thread), 1 tells the status listeners (on the main thread).
 */
public final class MemberTask implements Runnable {
    public final MemberManager manager;
    public final int kind;

    public MemberTask(MemberManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 notifies the listeners.
        switch (this.kind) {
            case 0:
                manager.loadLocalMemberStatus();
                return;
            default:
                manager.notifyStatusChanged();
                return;
        }
    }
}
