package jclient;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.util.Set;

/**
 * Lets a window get a time from a click on a chart.
 */
public interface ChartSelectionHandler {
    /**
     * The cursor shown while a click on a chart is awaited.
     */
    Cursor getSelectionCursor();

    /** The frame of an open chart of the instrument, or null. */
    Frame findChartFrame(Instrument instrument);

    /** Starts waiting for a click on a chart; the frame is the window that asked. */
    void start(TimeSelectionListener listener, Frame frame);

    /** True while waiting for a time for one of the instruments. */
    boolean isSelectingFor(Set<Instrument> instruments);

    /** A chart was clicked at the time, at the point. */
    void onTimeSelected(long time, Point point);
}
