/*
 * Runs tasks from numbered TaskQueues on a shared thread pool, with at most one active task per
 * queue. A queue with pending tasks sits in readyQueues. takeNextTask hands out a task that is due
 * and moves its queue into executingQueues, and executeTask runs it, then finishTask reschedules
 * it and puts the queue back in readyQueues if tasks remain. When nothing is due, one worker waits
 * on this runner's monitor until the earliest due time, and enqueueQueue either wakes it with
 * notify or starts another worker. finishTask, takeNextTask and enqueueQueue expect the caller to
 * hold this runner's lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {
  public static final TaskRunner INSTANCE;
  public static final Logger logger;

  /**
   * True while one thread is blocked in wait inside takeNextTask, with nextWakeTimeNanos as the
   * time it will wake.
   */
  public boolean wakeNeeded;
  public long nextWakeTimeNanos;
  public final RealBackend backend;
  public int nextQueueName;
  public final ArrayList executingQueues;
  public final ArrayList readyQueues;
  public final QueueRunnable runnable;

  static {
    Object backendCompanion = RealBackend.instance;
    // Worker threads take their name from IoUtils.APP_NAME followed by " TaskRunner".
    String threadName = ReportTextUtils.concatWithSuffix(new StringBuilder(), IoUtils.APP_NAME, " TaskRunner");
    NamedThreadFactory threadFactory = new NamedThreadFactory(threadName, true);
    RealBackend realBackend = new RealBackend(threadFactory);
    INSTANCE = new TaskRunner(realBackend);
    logger = Logger.getLogger(TaskRunner.class.getName());
  }

  public TaskRunner(RealBackend backend) {
    this.backend = backend;
    this.nextQueueName = 10000;
    this.executingQueues = new ArrayList<>();
    this.readyQueues = new ArrayList<>();
    this.runnable = new QueueRunnable(17, this);
  }

  // Callers hold the lock on this runner.
  public final void finishTask(Task task, long delayNanos) {
    byte[] emptyBytes = IoUtils.EMPTY_BYTES;
    TaskQueue queue = task.queue;
    // The task must be its queue's active task, or Checks.fail runs.
    if (queue.activeTask == task) {
      boolean cancelActive = queue.cancelActive;
      queue.cancelActive = false;
      queue.activeTask = null;
      this.executingQueues.remove(queue);
      // A delay of -1 means the task does not repeat; a cancel during the run or a shut-down queue
      // also drops it.
      if (delayNanos != -1L && !cancelActive && !queue.shutdown) {
        queue.reschedule(task, delayNanos, true);
      }
      if (!queue.tasks.isEmpty()) {
        this.readyQueues.add(queue);
      }
      return;
    }
    Checks.fail("Check failed.");
  }

  // Callers hold the lock on this runner.
  public final Task takeNextTask() {
    byte[] emptyBytes = IoUtils.EMPTY_BYTES;
    while (true) {
      ArrayList readyQueues = this.readyQueues;
      if (readyQueues.isEmpty()) {
        return null;
      }
      long now = System.nanoTime();
      int size = readyQueues.size();
      long nextWaitNanos = Long.MAX_VALUE;
      int index = 0;
      Task readyTask = null;
      boolean multipleReadyTasks;
      while (true) {
        if (index >= size) {
          multipleReadyTasks = false;
          break;
        }
        Object element = readyQueues.get(index);
        index++;
        // Only the head task of each ready queue is considered.
        Task candidate = (Task) ((TaskQueue) element).tasks.get(0);
        // Overdue tasks clamp to 0 and count as due; a task 3 ms ahead instead lowers
        // nextWaitNanos to 3,000,000 ns if that is the smallest.
        long candidateDelay = Math.max(0L, candidate.executeAtNanos - now);
        if (candidateDelay > 0L) {
          nextWaitNanos = Math.min(candidateDelay, nextWaitNanos);
        } else {
          // A second due task ends the scan early, because another worker will be needed.
          if (readyTask != null) {
            multipleReadyTasks = true;
            break;
          }
          readyTask = candidate;
        }
      }

      ArrayList executingQueues = this.executingQueues;
      if (readyTask != null) {
        byte[] lockCheck = IoUtils.EMPTY_BYTES;
        // -1 marks the task as taken, so it has no pending run time.
        readyTask.executeAtNanos = -1L;
        TaskQueue queue = readyTask.queue;
        queue.tasks.remove(readyTask);
        readyQueues.remove(queue);
        queue.activeTask = readyTask;
        executingQueues.add(queue);
        // Another worker starts when a second task is already due, or when queues remain and no
        // thread is waiting on them.
        if (multipleReadyTasks || !this.wakeNeeded && !readyQueues.isEmpty()) {
          ((ThreadPoolExecutor) this.backend.executor).execute(this.runnable);
        }
        return readyTask;
      }

      // Another thread is already waiting, so it is woken only when this deadline falls before its
      // wake time, and this worker returns null.
      if (this.wakeNeeded) {
        if (nextWaitNanos < this.nextWakeTimeNanos - now) {
          notify();
        }
        return null;
      }

      this.wakeNeeded = true;
      this.nextWakeTimeNanos = now + nextWaitNanos;
      try {
        // The wait is split into ms and ns, e.g. 2,500,000 ns becomes 2 ms and 500,000 ns.
        long ms = nextWaitNanos / 1000000L;
        long ns = nextWaitNanos - 1000000L * ms;
        if (ms > 0L || nextWaitNanos > 0L) {
          wait(ms, (int) ns);
        }
      } catch (InterruptedException e) {
        // An interrupt cancels every executing and ready queue and removes ready queues left with
        // no tasks.
        for (int i = executingQueues.size() - 1; -1 < i; i--) {
          ((TaskQueue) executingQueues.get(i)).cancelAll();
        }
        for (int i = readyQueues.size() - 1; -1 < i; i--) {
          TaskQueue queue = (TaskQueue) readyQueues.get(i);
          queue.cancelAll();
          if (queue.tasks.isEmpty()) {
            readyQueues.remove(i);
          }
        }
      } finally {
        // The flag is cleared however the wait ends, and the outer loop scans again.
        this.wakeNeeded = false;
      }
    }
  }

  // Callers hold the lock on this runner.
  public final void enqueueQueue(TaskQueue queue) {
    byte[] emptyBytes = IoUtils.EMPTY_BYTES;
    // A queue with an active task is left alone, because finishTask returns it to readyQueues
    // later; an empty idle queue is removed.
    if (queue.activeTask == null) {
      boolean empty = queue.tasks.isEmpty();
      ArrayList readyQueues = this.readyQueues;
      if (!empty) {
        if (!readyQueues.contains(queue)) {
          readyQueues.add(queue);
        }
      } else {
        readyQueues.remove(queue);
      }
    }

    // A waiting thread is woken to scan again; if none is waiting, a new worker is started.
    if (this.wakeNeeded) {
      notify();
      return;
    }
    ((ThreadPoolExecutor) this.backend.executor).execute(this.runnable);
  }

  public final TaskQueue newQueue() {
    int name;
    synchronized (this) {
      // The counter starts at 10000 and is read and bumped under the lock, so concurrent calls get
      // distinct names.
      name = this.nextQueueName++;
    }
    return new TaskQueue(this, FipsMode.concatWithInt(name, ""));
  }

  public final void executeTask(Task task) {
    byte[] emptyBytes = IoUtils.EMPTY_BYTES;
    Thread currentThread = Thread.currentThread();
    String oldName = currentThread.getName();
    // The thread takes the task's name during the run, and its old name is restored even when the
    // task throws.
    currentThread.setName(task.name);

    long delayNanos;
    try {
      delayNanos = task.runOnce();
    } catch (Throwable e) {
      synchronized (this) {
        // A task that throws is finished with -1, so it is not rescheduled, and the error is then
        // rethrown.
        finishTask(task, -1L);
      }
      currentThread.setName(oldName);
      throw e;
    }

    synchronized (this) {
      finishTask(task, delayNanos);
    }
    currentThread.setName(oldName);
  }
}
