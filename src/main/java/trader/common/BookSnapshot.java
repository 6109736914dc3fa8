package trader.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of a workspace's book: its name and the names of the windows in it.
 */
public class BookSnapshot {

    private final String name;
    private final List<String> windowNames;

    public BookSnapshot(String name, List<String> windowNames) {
        this.name = name;
        // Copied, so later changes to the caller's list leave the snapshot as it was.
        this.windowNames = new ArrayList<String>(windowNames);
    }

    public String getName() {
        return name;
    }

    public List<String> getWindowNames() {
        // A read-only view: callers cannot change the copy.
        return Collections.unmodifiableList(windowNames);
    }
}
