/*
 * Two mutable, unsynchronised HashMaps: an alias leads through aliases to a sport name, then
 * through sports to kcal per minute.
 */
package unnamed;

import java.util.HashMap;

/** The exercise calorie table from sport_calorie_db.json: kcal per minute by sport name, and each alias's sport name. */
public final class SportTable {
    public final HashMap<String, Float> sports = new HashMap<>();
    public final HashMap<String, String> aliases = new HashMap<>();
}
