/*
 * A single shared instance that looks up chart actions by their saved key and supplies toolbar
 * entries of the ChartToolbarItem type.
 */
package jclient;

import chart.settings.ChartAction;
import chart.settings.ChartToolbarItem;
import chart.settings.ToolbarEntry;

import com.ib.chart.action.ChartActions;

/** Finds chart actions by the key they are saved under. */
public class ChartActionRegistry {

    public static final ChartActionRegistry INSTANCE = new ChartActionRegistry();

    public ChartAction actionByKey(int key) {
        return ChartActions.byKey(key);
    }

    public Class<? extends ToolbarEntry> toolbarEntryClass() {
        return ChartToolbarItem.class;
    }

    public ToolbarEntry newToolbarEntry() {
        // A new entry starts with the first action in ChartActions.ALL.
        return new ChartToolbarItem(ChartActions.ALL.get(0));
    }
}
