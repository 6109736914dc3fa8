package trader.order.entry.scale;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of a scale order, by name.
 */
class ScaleModel {
    private final Map<String, Double> values = new HashMap<>();

    void update(double value, String key) {
        values.put(key, value);
    }

    /**
     * Null for a name never updated.
     */
    Double get(String key) {
        return values.get(key);
    }
}
