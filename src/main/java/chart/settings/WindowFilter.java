/*
 * Base of chart window filters: a subclass decides per window, with the context given at
 * construction.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

/** Picks open chart windows. */
public abstract class WindowFilter {

    protected final Object context;

    protected WindowFilter(Object context) {
        this.context = context;
    }

    public abstract boolean accepts(ChartWindow window);
}
