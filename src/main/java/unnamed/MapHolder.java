/*
 * Supplies a Map, with a shared DEFAULT holder built once from MapDefaults.VALUES.
 */
package unnamed;

import java.util.Map;

public interface MapHolder {
    DefaultMapHolder DEFAULT = createDefault();

    static DefaultMapHolder createDefault() {
        Object defaults = MapDefaults.VALUES;
        Map values = MapDefaults.VALUES;
        return new DefaultMapHolder(values);
    }

    Map getMap();
}
