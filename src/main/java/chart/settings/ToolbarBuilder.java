/*
 * Builds the default chart toolbar from the registered chart actions, and migrates a saved toolbar
 * by inserting, moving, enabling or disabling entries according to the settings version it was
 * saved with. Each insertion places a new entry after an anchor action, or at the end when the
 * anchor is absent, so later steps can anchor on entries added by earlier ones. Migration ends by
 * rebuilding the entry list without unsupported actions and repeated non-optional ones.
 */
package chart.settings;

import com.ib.chart.action.ChartActions;

import java.util.logging.Level;

import jclient.ClientContext;

import jutils.ChartLogWriter;
import jutils.DebugLog;

/**
 * Builds the chart toolbar entries and brings saved toolbars up to date.
 */
public class ToolbarBuilder {
    
    /**
     * Edited in place by every migration step, so the caller's toolbar object carries the result.
     */
    private ArChartToolbarItem toolbar;

    private static ClientContext settingsService() {
        return ClientContext.instance();
    }


    public ToolbarBuilder(ArChartToolbarItem toolbar)  {
        this.toolbar = toolbar;
    }

    public boolean isPresent(ChartAction action) {

        boolean result;
        // indexOfAction yields -1 when no entry holds the action.
        result  = this.toolbar.indexOfAction(action) != -1;
        return result;
    }

    /**
     * Builds the entries of the toolbar
     */
    public static ArChartToolbarItem buildToolbar(boolean includeConfigureButton) {

        ArChartToolbarItem toolbar = new ArChartToolbarItem();

        for (ChartAction action : ChartActions.ALL) {
            if (action.isToolbarAction()) {
                ChartToolbarItem item;
                boolean showToolbar;
                // Without the configure button, optional actions are left out even when the UI
                // filter accepts them.
                if (includeConfigureButton) {
                    showToolbar = settingsService().uiFilter().acceptsUI(action);
                } else {
                    showToolbar = !action.isOptional() && settingsService().uiFilter().acceptsUI(action);
                }

                if (showToolbar) {
                    item = new ChartToolbarItem(action);
                    toolbar.add(item);
                    
                    // Only actions in the enabled-by-default set are switched on here; other new
                    // items are left as constructed.
                    if (ChartActions.ENABLED_BY_DEFAULT.contains(action)) {
                        item.setEnabled(true);
                    }
                }
            }
        }
        return toolbar;
    }

    /**
     * Updates a toolbar saved with an older settings version; every step runs when the saved
     * version is below the version that introduced it.
     */
    public void applyDefaults(int version) {
        // Example: a toolbar saved at version 20 skips the steps up to version 18 and runs
        // moveEntryV22 through addEntryV38 in order; at version 38 or above only the rebuild runs.
        if (version < 8) {
            addStartupEntry();
        }
        if (version < 9) {
            disableStartupEntry();
        }
        if (version < 10) {
            addEntryV10();
        }
        if (version < 12) {
            addEntriesV12();
        }
        if (version < 14) {
            enableEntriesV14();
        }
        if (version < 16) {
            addEntryV16();
        }
        if (version < 17) {
            addEntryV17();
        }
        if (version < 18) {
            addEntryV18();
        }
        // Order matters: addEntryV23 anchors on MOVED_V22 and addEntryV24 on ADDED_V23, and an
        // entry whose anchor does not exist yet is appended at the end instead.
        if (version < 22) {
            moveEntryV22();
        }
        if (version < 23) {
            addEntryV23();
        }
        if (version < 24) {
            addEntryV24();
        }
        if (version < 25) {
            addEntryV25();
        }
        if (version < 29) {
            addEntriesV29();
        }
        if (version < 30) {
            addEntriesV30();
        }
        if (version < 31) {
            addEntryV31();
        }
        if (version < 32) {
            disableEntriesV32();
        }
        if (version < 33) {
            addEntryV33();
        }
        if (version < 38) {
            addEntryV38();
        }
        rebuildToolbar();
    }

    private void addEntryV33() {
        // insertEntryAfter adds the entry enabled, so it is switched off afterwards and stays on
        // the toolbar disabled.
        insertEntryAfter(ChartActions.ADDED_V33, ChartActions.ADDED_V24);

        int index;
        index  = this.toolbar.indexOfAction(ChartActions.ADDED_V33);
        if (index >= 0) {
            ToolbarEntry entry;
            entry = toolbar.get(index);
            entry.setEnabled(false);
        }
    }

    private void addEntryV38() {
        insertEntryAfter(ChartActions.ADDED_V38, ChartActions.ANCHOR_V38);

        int index;
        index  = this.toolbar.indexOfAction(ChartActions.ADDED_V38);
        if (index >= 0) {
            ToolbarEntry entry;
            entry = toolbar.get(index);
            entry.setEnabled(false);
        }
    }

    private void addStartupEntry() {
        insertEntryAfter(ChartActions.STARTUP, ChartActions.ANCHOR_V8);
    }

    /**
     * A new enabled entry is created even when the toolbar already holds one for the action; the
     * final rebuild drops such a repeat unless the action is optional.
     */
    private void insertEntryAfter(ChartAction addAt, ChartAction insertAfter) {
        int index;
        index = this.toolbar.indexOfAction(insertAfter);
        
        ChartToolbarItem settingsBtn = new ChartToolbarItem(addAt);
        settingsBtn.setEnabled(true);
        if (index == -1) {
            this.addEntry(settingsBtn);
            return;
        }
        
        // Example: with five entries and the anchor at index 2 the entry goes to index 3; with the
        // anchor last, at index 4, it is appended.
        if (index + 1 < this.entryCount()) {
            this.addAt(index + 1, settingsBtn);
        } else {
            this.addEntry(settingsBtn);
        }
    }

    private void disableStartupEntry() {
        setEntryEnabled(ChartActions.STARTUP, false);
    }

    private void setEntryEnabled(ChartAction action, boolean enabled) {
        int index = this.toolbar.indexOfAction(action);
        if (index != -1) {
            ToolbarEntry entry = this.entryAt(index);
            entry.setEnabled(enabled);
        }
    }

    private void addEntryV10() {
        insertEntryAfter(ChartActions.ADDED_V10, ChartActions.ANCHOR_V10);
    }

    /**
     * Both anchor on ANCHOR_V12, so the second lands between the anchor and the first: anchor,
     * SECOND, FIRST. With no anchor both are appended as FIRST, SECOND.
     */
    private void addEntriesV12() {
        insertEntryAfter(ChartActions.ADDED_V12_FIRST, ChartActions.ANCHOR_V12);
        insertEntryAfter(ChartActions.ADDED_V12_SECOND, ChartActions.ANCHOR_V12);
    }

    private void enableEntriesV14() {
        setEntryEnabled(ChartActions.ENABLED_V14, true);
        setEntryEnabled(ChartActions.ANCHOR_V12, true);
    }

    private void addEntryV16() {
        insertEntryAfter(ChartActions.ADDED_V16, ChartActions.ANCHOR_V16);
    }

    private void addEntryV17() {
        // Shares ANCHOR_V10 with addEntryV10, so when both run the result is anchor, ADDED_V17,
        // ADDED_V10.
        insertEntryAfter(ChartActions.ADDED_V17, ChartActions.ANCHOR_V10);
    }

    private void addEntryV18() {
        insertEntryAfter(ChartActions.ADDED_V18, ChartActions.ANCHOR_V18);
    }

    private void moveEntryV22() {
        // Removing the old entry first keeps the move from leaving a copy behind; the reinserted
        // entry is new and enabled, whatever the old one was.
        int moved = this.toolbar.indexOfAction(ChartActions.MOVED_V22);
        if (moved != -1) {
            this.toolbar.remove(moved);
        }
        insertEntryAfter(ChartActions.MOVED_V22, ChartActions.ANCHOR_V22);
    }

    private void addEntryV23() {
        insertEntryAfter(ChartActions.ADDED_V23, ChartActions.MOVED_V22);
    }

    private void addEntryV24() {
        insertEntryAfter(ChartActions.ADDED_V24, ChartActions.ADDED_V23);
    }

    private void addEntryV25() {
        insertEntryAfter(ChartActions.ADDED_V25, ChartActions.ADDED_V18);
    }

    private void addEntriesV29() {
        // Chained anchors keep the pair in order: MOVED_V22, FIRST, SECOND.
        insertEntryAfter(ChartActions.ADDED_V29_FIRST, ChartActions.MOVED_V22);
        insertEntryAfter(ChartActions.ADDED_V29_SECOND, ChartActions.ADDED_V29_FIRST);
    }

    private void addEntriesV30() {
        insertEntryAfter(ChartActions.ADDED_V30_FIRST, ChartActions.ADDED_V12_FIRST);
        insertEntryAfter(ChartActions.ADDED_V30_SECOND, ChartActions.ADDED_V30_FIRST);
    }

    private void addEntryV31() {
        insertEntryAfter(ChartActions.ADDED_V31, ChartActions.ANCHOR_V31);
    }

    private void disableEntriesV32() {
        for (ToolbarEntry entry : this.toolbar) {
            if (ChartActions.DISABLED_SINCE_V32.contains(entry.action())) {
                entry.setEnabled(false);
            }
        }
    }

    /**
     * Rebuilds the toolbar, dropping entries whose actions are no longer supported.
     */
    private void rebuildToolbar() {
        // The entries are copied out before clearing because the loop below refills this same
        // toolbar.
        ToolbarEntry[] entries = toolbar.toArray(new ToolbarEntry[0]);
        this.clearEntries();
        this.removeStaleEntries(entries);
    }

    /**
     * Entries come back in their old order: unsupported actions are logged and dropped, optional
     * ones are always kept, and other actions only on their first occurrence, since isPresent
     * checks the refilled toolbar. Example: A, B, A with A non-optional becomes A, B.
     */
    private void removeStaleEntries(ToolbarEntry[] entries) {
        for (ToolbarEntry entry : entries) {
            if (!ChartActions.isSupported(entry.action())) {
                DebugLog.log(
                        ChartLogWriter.DebugArea.SETTINGS,
                        Level.INFO,
                        "remove out-dated chart toolbar item",
                        entry.action().getKey());

            } else if (entry.action().isOptional()) {
                this.addEntry(entry);

            } else if (!this.isPresent(entry.action())) {
                this.addEntry(entry);
            }
        }
    }

    private void addAt(int index, ToolbarEntry entry) {
        this.toolbar.add(index, entry);
    }

    private void addEntry(ToolbarEntry entry) {
        this.toolbar.add(entry);
    }

    private int entryCount() {
        return this.toolbar.size();
    }

    private ToolbarEntry entryAt(int index) {
        return this.toolbar.get(index);
    }

    private void clearEntries() {
        this.toolbar.clear();
    }
}
