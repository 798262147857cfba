/*
 * Keeps a map from observer methods to the lifecycle state each one listens for, and builds the
 * reverse map, state to list of methods, once in the constructor. dispatchEvent takes one such
 * list and calls each method reflectively on a target. Depending on the method's callType it
 * passes no argument, the owner, or the owner and the state.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverCallbackInfo {
    public final HashMap methodToEvent;
    public final HashMap eventToMethods;

    public ObserverCallbackInfo(HashMap methodToEvent) {
        this.methodToEvent = methodToEvent;
        this.eventToMethods = new HashMap();
        // invert the map so that each state lists the methods observing it
        for (Map.Entry entry : (Set<Map.Entry>) this.methodToEvent.entrySet()) {
            LifecycleState state = (LifecycleState) entry.getValue();
            // Methods with the same state share one list, and their order follows the HashMap's
            // iteration order, which is not fixed.
            List list = (List) this.eventToMethods.get(state);
            if (list == null) {
                list = new ArrayList();
                this.eventToMethods.put(state, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
    }

    /**
     * A null list is a no-op; otherwise the methods are called from the last index down to the
     * first.
     */
    public static void dispatchEvent(List list, LifecycleOwner owner, LifecycleState state, Object target) {
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                ObserverMethod methodReference = (ObserverMethod) list.get(i);
                Method method = methodReference.method;
                try {
                    // the call type tells how many arguments the observer method takes
                    switch (methodReference.callType) {
                        case 0:
                            // A null argument array invokes the method with no arguments. A
                            // callType other than 0, 1 or 2 matches no case, and that method is
                            // skipped.
                            method.invoke(target, null);
                            break;
                        case 1:
                            method.invoke(target, owner);
                            break;
                        case 2:
                            method.invoke(target, owner, state);
                            break;
                    }
                } catch (InvocationTargetException e) {
                    CryptoLog.reportError("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    }

}
