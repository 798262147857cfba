/*
 * Returns the map passed to the constructor from every getMap call, always the same reference.
 * Nothing here copies the map or makes it read-only.
 */
package unnamed;

import java.util.Map;

/**
 * MapHolder over a fixed map (MapHolder.DEFAULT holds the default request headers).
 */
public final class DefaultMapHolder implements MapHolder {
    public final Map map;

    public DefaultMapHolder(Map map) {
        this.map = map;
    }

    @Override
    public Map getMap() {
        return this.map;
    }
}
