package chart.settings;

/** A chart toolbar entry as the chart window config saves it. */
public class ChartToolbarItem extends ToolbarEntry {

    private ChartToolbarItem() {
    }

    /**
     * The entry starts hidden, since ToolbarEntry leaves it disabled until setEnabled(true).
     */
    public ChartToolbarItem(ChartAction action) {
        super(action);
    }
}
