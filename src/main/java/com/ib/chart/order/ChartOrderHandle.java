package com.ib.chart.order;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import chart.settings.ChartColorMgr;

import com.ib.chart.charting.annotations.AnnotationContext;
import com.ib.chart.gui.ChartPane;

import jclient.FixOrder;

/**
 * A part of an order line drawn at a price of the order, which the user may drag.
 */
public abstract class ChartOrderHandle {

    /**
     * The line whose order the handle is drawn for.
     */
    public abstract ChartOrder getOwner();

    public abstract FixOrder.ScalePriceType getScalePriceType();

    public abstract void onMouseEvent(MouseEvent event);

    public abstract boolean isHandle();

    public abstract Color getFillColor(ChartColorMgr colorMgr, ChartPane pane, boolean selected);

    public abstract Color getOutlineColor(ChartColorMgr colorMgr, ChartPane pane, boolean selected);

    public abstract ChartOrderGlyph.GLYPH_TYPE getGlyphType();

    public abstract String getLabel();

    /** The price of the order the handle stands at. */
    public abstract double getPrice(ChartOrder order);

    /** Draws the handle at the point; answers the bounds to hit it by. */
    public abstract Rectangle2D paint(AnnotationContext context, Graphics2D graphics, int x, int y, boolean selected);
}
