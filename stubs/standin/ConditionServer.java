// Stand-in for the order server's condition service: the condition types conditional orders may
// carry and the value each new condition starts from, read from data/conditions.txt.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConditionServer {

    private static ConditionServer instance;

    private final Map<String, String> defaults = new LinkedHashMap<>();

    public static synchronized ConditionServer getInstance() {
        if (instance == null) {
            instance = new ConditionServer();
        }
        return instance;
    }

    private ConditionServer() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.openData("conditions.txt"),
                StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.startsWith("#") && line.contains("|")) {
                    String[] f = line.split("\\|", -1);
                    defaults.put(f[0].trim(), f[1].trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("condition data not readable", e);
        }
    }

    public List<String> getConditionTypes() {
        return new ArrayList<>(defaults.keySet());
    }

    /**
     * The value a new condition of the type starts from; for "price" that is the empty text, the
     * contract's price being unknown here.
     */
    public String getDefaultValue(String type) {
        String value = defaults.get(type);
        return value == null || "price".equals(value) ? "" : value;
    }
}
