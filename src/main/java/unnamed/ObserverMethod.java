/*
 * Pairs a reflected callback with its argument shape, so the caller knows whether to invoke it
 * with zero, one or two arguments.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * An observer's callback method and how it is called (lifecycle's MethodReference): call type 0
 * takes no arguments, 1 the lifecycle owner, 2 the owner and the event.
 */
public final class ObserverMethod {
    public final int callType;
    public final Method method;

    public ObserverMethod(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        // Set once here, so later invocations reach non-public observer methods without an access
        // error.
        this.method.setAccessible(true);
    }
}
