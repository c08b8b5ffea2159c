/*
 * Keeps typed values by key; clear empties the map under the instance lock, and getAll returns a
 * copy.
 */
package app.prefs;

import java.util.HashMap;
import java.util.Map;

public final class PrefsDraft implements TypedPrefs {
    public HashMap<String, TypedValue2> values = new HashMap<>();
    public synchronized TypedPrefs clear() {
        this.values.clear();
        return this;
    }

    public Map<String, TypedValue2> getAll() {
        return new HashMap<>(this.values);
    }

}
