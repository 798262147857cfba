/*
 * Continuation that stores a resumed value and re-enters the suspending call. On cancel, it waits
 * until its dispatched task is no longer in the claimed state, then disposes any handle held in
 * that state. Finally it sets the link to the shared empty instance.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ResumableTask extends BaseTask {
    public transient ListenerTask listenerTask;
    public Object result;
    public int label;
    public final CoroutineContext context;

    public ResumableTask(ListenerTask listenerTask, CoroutineContext coroutineContext) {
        super(listenerTask);
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        coroutineContext.getClass();
        return coroutineContext;
    }

    @Override
    public final Object resume(Object value) {
        this.result = value;
        // Setting the sign bit of label marks this call as a resumption, so the re-entered
        // function reads the stored result instead of starting fresh.
        this.label |= 0x80000000;
        return CoroutineUtil.suspend(null, this);
    }

    @Override
    public final void cancel() {
        ListenerTask listenerTask = this.listenerTask;
        if (listenerTask != null && listenerTask != this) {
            CoroutineContext coroutineContext = this.context;
            coroutineContext.getClass();
            // The context must contain an interceptor element; if it is missing, the getClass null
            // check fails.
            ContextElement element = coroutineContext.get(Dispatcher.INTERCEPTOR);
            element.getClass();
            Job job = (Job) element;
            BlockingQueue blockingQueue = (BlockingQueue) listenerTask;
            Unsafe unsafe;
            long offset;
            // spin until the reusable state is no longer claimed
            do {
                unsafe = UnsafeAccess.UNSAFE;
                offset = BlockingQueue.STATE_OFFSET;
            } while (unsafe.getObjectVolatile(blockingQueue, offset) == DispatchedSymbols.REUSABLE_CLAIMED);
            // The state is read again after the spin. Only a DisposableHandle is disposed; any
            // other value is left alone.
            Object state = unsafe.getObjectVolatile(blockingQueue, offset);
            DisposableHandle disposableHandle;
            if (state instanceof DisposableHandle) {
                disposableHandle = (DisposableHandle) state;
            } else {
                disposableHandle = null;
            }
            if (disposableHandle != null) {
                disposableHandle.dispose();
            }
        }
        // Set to the shared empty instance whether or not a handle was disposed.
        this.listenerTask = Empty.INSTANCE;
    }
}
