package com.ib.chart.order;

/**
 * The shapes an order line's parts are drawn with.
 */
public class ChartOrderGlyph {
    /**
     * One value per shape; a handle reports its shape through getGlyphType.
     */
    public enum GLYPH_TYPE {
        SEMI_CIRCLE_HANDLE
    }
}
