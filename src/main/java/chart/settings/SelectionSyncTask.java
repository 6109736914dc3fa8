/*
 * Runnable that syncs each selectable item in the map with the panel config's shared state: an
 * item is selected exactly when its key is among the selected keys, so stale selections are
 * cleared as well.
 */
package chart.settings;

import java.util.Map;
import java.util.Set;

import trader.common.tag.SelectableItem;

class SelectionSyncTask implements Runnable {
    final Map entries;
    final ChartSettingsPanel panel;

    SelectionSyncTask(ChartSettingsPanel panel, Map entries) {
        this.panel = panel;
        this.entries = entries;
    }

    @Override
    public void run() {
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            ((SelectableItem) entry.getValue()).setSelected(ChartSettingsPanel.getConfig(this.panel).shareState().selectedKeys().contains(entry.getKey()));
            if (ChartWindowConfig.controlFlag != 0) {
                break;
            }
        }
    }
}
