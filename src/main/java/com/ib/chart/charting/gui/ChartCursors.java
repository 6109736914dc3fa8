package com.ib.chart.charting.gui;

import java.awt.Cursor;

/**
 * The cursors of the charts.
 */
public class ChartCursors {
    /** Shown while a time is picked from a chart. */
    public static final Cursor SELECT = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
}
