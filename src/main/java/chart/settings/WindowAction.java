package chart.settings;

import com.ib.chart.ChartWindow;

/** Something done to each open chart window. */
public abstract class WindowAction {
    /**
     * Receives a single chart window on each call.
     */
    public abstract void perform(ChartWindow window);
}
