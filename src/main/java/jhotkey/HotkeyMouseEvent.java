package jhotkey;

import java.awt.event.MouseEvent;

/**
 * A click with Ctrl and/or Shift on a column (and a chart type), as a hotkey.
 */
public class HotkeyMouseEvent extends HotkeyEvent {

    private final MouseEvent event;
    private final int columnId;
    private final int chartType;

    public HotkeyMouseEvent(MouseEvent event, int columnId, int chartType) {
        this.event = event;
        this.columnId = columnId;
        this.chartType = chartType;
    }

    /** The key of a click with the modifiers on the column, e.g. "Ctrl+Click@8". */
    public static String keyOf(boolean ctrl, boolean shift, int columnId) {
        // Ctrl always comes before Shift, so both modifiers on column 8 give "Ctrl+Shift+Click@8";
        // a key built in another order will not match.
        return (ctrl ? "Ctrl+" : "") + (shift ? "Shift+" : "") + "Click@" + columnId;
    }

    @Override
    public String getKey() {
        // Read from the click's own modifier state, so the key equals keyOf for the same modifiers
        // and column.
        return keyOf(event.isControlDown(), event.isShiftDown(), columnId);
    }

    public MouseEvent getEvent() {
        return event;
    }

    public int getColumnId() {
        return columnId;
    }

    public int getChartType() {
        return chartType;
    }
}
