/*
 * Holds one process-wide concurrent map, shared through a static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class InstanceRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
