package jalrotor.summary;

import java.util.HashSet;
import java.util.Set;

/**
 * Which accounts the summary shows: all, unless some are hidden.
 */
public class SummaryFilter {
    private final Set<String> hidden = new HashSet<>();

    /**
     * Null keys are never accepted; any other key passes unless it was hidden.
     */
    public boolean accepts(String key) {
        return key != null && !hidden.contains(key);
    }

    public void hide(String key) {
        hidden.add(key);
    }
}
