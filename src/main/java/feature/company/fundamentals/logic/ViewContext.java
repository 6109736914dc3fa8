package feature.company.fundamentals.logic;

import java.util.HashMap;
import java.util.Map;

/**
 * What a fundamentals view currently shows (statement, period kind...), by key.
 */
public class ViewContext {

    /**
     * Keys are free strings; an absent key reads as null.
     */
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
