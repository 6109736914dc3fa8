package com.ib.chart.order;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import jclient.FixOrder;

/**
 * An order line on a chart: the order, and for a scale order the handle at its far price.
 */
public class ChartOrder {

    private static final Color SELECTED_TOP = new Color(0, 90, 0);
    private static final Color SELECTED_BOTTOM = new Color(140, 0, 0);

    private final FixOrder order;
    private final List<ChartOrderHandle> handles = new ArrayList<ChartOrderHandle>();

    public ChartOrder(FixOrder order) {
        this.order = order;
        // Runs at construction so a scale order has its handle from the start.
        updateHandles();
    }

    /** Gives a scale order its handle, and takes it from an order that is no longer one. */
    public void updateHandles() {
        // Cleared first, so calling this again never leaves two handles.
        handles.clear();
        if (order.getScaleSettings() != null) {
            // Only code in this package can reach the tag, so only it builds handles here.
            handles.add(new SemiCircleHandle(this, ConstructorTag.INSTANCE));
        }
    }

    public FixOrder getOrder() {
        return order;
    }

    public List<ChartOrderHandle> getHandles() {
        // Returns the live list, so callers see later updateHandles changes.
        return handles;
    }

    static FixOrder orderOf(ChartOrder owner) {
        return owner.order;
    }

    static Color selectedTopColor() {
        return SELECTED_TOP;
    }

    static Color selectedBottomColor() {
        return SELECTED_BOTTOM;
    }
}
