/*
 * A mutable string map that starts empty; callers fill it and read it directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Named parameters collected before they are handed on. */
public final class ParamsHolder {
    public final Map<String, String> params = new HashMap<>();
}
