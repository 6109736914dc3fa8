package jextend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer to a data request: its status, a text for the user, and the values by label.
 */
public class DataResult {

    /**
     * The status codes getStatus returns; no check limits status to these three.
     */
    public static final int OK = 0;
    public static final int NO_DATA = 1;
    public static final int ERROR = 2;

    private final int status;
    private final String text;
    private final Map<String, Double> values;

    public DataResult(int status, String text, Map<String, Double> values) {
        this.status = status;
        this.text = text;
        // A null map becomes an empty one in insertion order, so getValues never returns null.
        this.values = values == null ? new LinkedHashMap<>() : values;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public Map<String, Double> getValues() {
        return values;
    }
}
