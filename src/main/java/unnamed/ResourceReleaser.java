/*
 * A single callback with no argument or result, run after the task.
 */
package unnamed;

/** Frees what a task held once it has run (UiTaskRunnable kind 10, DispatchRunnable2 kind 1). */
public interface ResourceReleaser {
    void release();
}
