package trader.cm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The column layouts the user arranged, by table group: the columns' tags in order.
 */
public class LayoutManager {
    private final Map<String, List<String>> layouts = new HashMap<>();

    public synchronized void save(String group, List<String> columnTags) {
        // Copies the list, so later changes to the caller's list leave the saved layout alone.
        // Saving replaces the group's earlier layout.
        layouts.put(group, new ArrayList<>(columnTags));
    }

    /** The saved tags of the group; null when none were saved. */
    public synchronized List<String> load(String group) {
        List<String> tags = layouts.get(group);
        // Returns a copy, so callers cannot alter the stored layout.
        return tags == null ? null : new ArrayList<>(tags);
    }
}
