/*
 * Tracks in-flight timeouts in one list shared by all instances. head is a sentinel created on the
 * first enter, and real nodes follow it in order of deadline, all guarded by the static lock.
 * enter computes a node's absolute deadline and links it in place, and exit unlinks it. The first
 * enter also starts a daemon WatchdogThread. condition is signalled whenever a node becomes first,
 * because the soonest deadline has then changed.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 看门狗超时：按截止时间维护有序的等待链表。
 */
public class WatchdogTimeout extends okio.Timeout {

    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition;
    public static final long TIMEOUT_MILLIS = 60000L;
    /**
     * 60000 ms in nanoseconds: 60,000 × 1,000,000 = 60,000,000,000.
     */
    public static final long TIMEOUT_NANOS = TIMEOUT_MILLIS * 1000000L;

    public static WatchdogTimeout head;
    public boolean entered;
    public WatchdogTimeout next;
    public long deadline;

    static {
        Condition newCondition = lock.newCondition();
        newCondition.getClass();
        condition = newCondition;
    }

    public void timedOut() {
        // 供子类覆写，默认无操作
    }

    /**
     * 进入看门狗监控节点
     */
    public final void enter() {
        long timeout = this.timeoutNanos();
        boolean hasDeadline = this.hasDeadline();
        // With neither a timeout nor a deadline, the node is never linked and entered stays false,
        // so a later exit returns false.
        if (timeout == 0 && !hasDeadline) {
            return;
        }

        ReentrantLock lock = WatchdogTimeout.lock;
        lock.lock();
        try {
            // A second enter before exit is rejected, so a node appears in the list at most once.
            if (this.entered) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.entered = true;

            // 第一次进入时初始化并启动看门狗守护线程
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = new WatchdogTimeout();
                Thread thread = new WatchdogThread("Okio Watchdog");
                thread.setDaemon(true);
                thread.start();
            }

            long startNanos = System.nanoTime();

            // 根据调用方式计算超时点 deadline
            if (timeout != 0 && hasDeadline) {
                // With both set, the sooner one wins: a 5 s timeout and a deadline 3 s away give
                // startNanos + 3 s.
                this.deadline = Math.min(timeout, deadlineNanoTime() - startNanos) + startNanos;
            } else if (timeout != 0) {
                this.deadline = startNanos + timeout;
            } else if (hasDeadline) {
                this.deadline = deadlineNanoTime();
            } else {
                throw new AssertionError();
            }

            // Nodes are compared by time remaining from startNanos, a difference of nanoTime
            // values, rather than by raw timestamps.
            long remainingNanos = this.deadline - startNanos;

            // 按剩余时间从小到大排序，插入到有序等待链表 head 中
            WatchdogTimeout nodeBefore = WatchdogTimeout.head;
            nodeBefore.getClass();
            WatchdogTimeout currentNode = nodeBefore.next;

            while (true) {
                // The strict < places a new node after any existing nodes with the same deadline.
                if (currentNode == null || remainingNanos < currentNode.deadline - startNanos) {
                    this.next = currentNode;
                    nodeBefore.next = this;
                    // Only a new first node changes the soonest deadline, so only then is
                    // condition signalled.
                    if (nodeBefore == WatchdogTimeout.head) {
                        condition.signal();
                    }
                    return;
                }
                nodeBefore = currentNode;
                currentNode = nodeBefore.next;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 退出看门狗监控
     * @return 节点已不在等待链表中时返回 true
     */
    public final boolean exit() {
        ReentrantLock lock = WatchdogTimeout.lock;
        lock.lock();
        try {
            // An exit with no matching enter, or after an enter that tracked nothing, returns
            // false.
            if (!this.entered) {
                return false;
            }

            this.entered = false;

            // 在链表中移除该节点
            for (WatchdogTimeout node = WatchdogTimeout.head; node != null; node = node.next) {
                if (node.next == this) {
                    node.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            return true;
        } finally {
            lock.unlock();
        }
    }
}
