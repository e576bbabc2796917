/*
 * Holds named, mutable Value holders. put creates a holder and returns it for the caller to keep,
 * and updateAll later changes holders in place, so kept references see the new values.
 */
package app.util.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A generic key-value store whose registered values can be updated.
 */
public final class ValueStore {
    public Map<String, Value> values;

    public ValueStore() {
        this.values = new HashMap<>();
    }

    public final Value put(String key, Object value) {
        final Value v = new Value(key, value);
        values.put(key, v);
        return v;
    }

    public final void updateAll(Map<String, Object> updates) {
        Set<String> keys = updates.keySet();
        for (String key : keys) {
            // Keys never registered through put are ignored; a null update value is stored as is.
            if (values.containsKey(key)) {
                values.get(key).value = updates.get(key);
            }
        }
    }

    /**
     * The name is not kept. asInt and asBoolean cast the stored value, so a value of another type
     * throws ClassCastException and null throws NullPointerException on unboxing.
     */
    public static final class Value {
        public Object value;

        public Value(String name, Object value) {
            this.value = value;
        }

        public final int asInt() {
            return (Integer) value;
        }

        public final boolean asBoolean() {
            return (Boolean) value;
        }
    }
}
