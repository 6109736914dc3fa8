package jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.selector.SelectorEntry;

/**
 * Opens the pages named by selector entries (research, subscriptions) and remembers what it opened.
 */
public class Navigator {

    private final List<SelectorEntry> opened = new ArrayList<>();

    /**
     * Opens the pages; with replace the pages opened before are forgotten.
     */
    public void open(SelectorEntry[] entries, boolean replace) {
        if (replace) {
            opened.clear();
        }
        if (entries != null) {
            opened.addAll(Arrays.asList(entries));
        }
    }

    public List<SelectorEntry> getOpened() {
        return opened;
    }
}
