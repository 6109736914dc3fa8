package com.ib.chart.charting.annotations;

import chart.settings.ChartColorMgr;

import com.ib.chart.gui.ChartPane;
import com.ib.chart.order.ChartOrderHandle;

/**
 * What a chart drawing is painted with: the colours, the chart, and the handle the user holds.
 */
public class AnnotationContext {

    private final ChartColorMgr colorMgr;
    private final ChartPane pane;
    private final ChartOrderHandle activeHandle;

    /**
     * activeHandle may be null; ChartPane passes null when painting order handles.
     */
    public AnnotationContext(ChartColorMgr colorMgr, ChartPane pane, ChartOrderHandle activeHandle) {
        this.colorMgr = colorMgr;
        this.pane = pane;
        this.activeHandle = activeHandle;
    }

    public ChartColorMgr getColorMgr() {
        return colorMgr;
    }

    public ChartPane getPane() {
        return pane;
    }

    public ChartOrderHandle getActiveHandle() {
        return activeHandle;
    }
}
