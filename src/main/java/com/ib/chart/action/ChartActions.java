/*
 * Defines the chart window's toolbar and menu actions as ChartAction constants. Each has an
 * integer key, one label used as both label and short name, and an icon drawn from a short text.
 * ALL lists them in their listing order; isSupported and byKey look only there. The versioned
 * constants below the defaults list are aliases of those same instances, grouped by toolbar
 * version, and CURRENT_VERSION is the newest version they mention.
 */
package com.ib.chart.action;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

import chart.settings.ChartAction;

import trader.common.IconProvider;

/**
 * The chart window's actions, as its toolbar and menus list them, and the toolbar changes each
 * config version brought (for upgrading toolbars saved by older versions).
 */
public class ChartActions {

    /**
     * Keys run 1 to 26 in ALL order and are what byKey matches; the third argument is only the
     * icon text.
     */
    public static final ChartAction BAR_SIZE = action(1, "Bar size", "B");
    public static final ChartAction PERIOD = action(2, "Period", "P");
    public static final ChartAction INDICATORS = action(3, "Studies", "S");
    public static final ChartAction TIME_SALES = action(4, "Time & Sales", "T");
    public static final ChartAction CROSSHAIR = action(5, "Crosshair", "+");
    public static final ChartAction TRENDLINE = action(6, "Trend line", "/");
    public static final ChartAction ZOOM_IN = action(7, "Zoom in", "Z+");
    public static final ChartAction ZOOM_OUT = action(8, "Zoom out", "Z-");
    public static final ChartAction SETTINGS = action(9, "Chart settings", "...").optional();
    public static final ChartAction STARTUP = action(10, "Startup", "St");
    public static final ChartAction REFRESH = action(11, "Refresh", "R");
    public static final ChartAction BUY = action(12, "Buy", "Buy").requireTrading();
    public static final ChartAction SELL = action(13, "Sell", "Sell").requireTrading();
    public static final ChartAction SNAPSHOT = action(14, "Snapshot", "Sn");
    public static final ChartAction LEGEND = action(15, "Legend", "L");
    public static final ChartAction VOLUME = action(16, "Volume", "V");
    public static final ChartAction LOG_SCALE = action(17, "Log scale", "Lg");
    public static final ChartAction TEXT = action(18, "Text", "A");
    public static final ChartAction MARKER = action(19, "Marker", "M");
    public static final ChartAction UNDO = action(20, "Undo", "U");
    public static final ChartAction REDO = action(21, "Redo", "Re");
    public static final ChartAction PRINT = action(22, "Print", "Pr");
    public static final ChartAction LINK = action(23, "Link", "Ln");
    public static final ChartAction SHARE = action(24, "Share drawings", "Sh");
    public static final ChartAction NEWS = action(25, "News", "N");
    public static final ChartAction ORDERS = action(26, "Orders", "O");

    /**
     * Wrapped as unmodifiable; an action not in this list is not supported, and its key cannot be
     * found by byKey.
     */
    public static final List<ChartAction> ALL = Collections.unmodifiableList(Arrays.asList(BAR_SIZE, PERIOD,
        INDICATORS, TIME_SALES, CROSSHAIR, TRENDLINE, ZOOM_IN, ZOOM_OUT, SETTINGS, STARTUP, REFRESH, BUY, SELL,
        SNAPSHOT, LEGEND, VOLUME, LOG_SCALE, TEXT, MARKER, UNDO, REDO, PRINT, LINK, SHARE, NEWS, ORDERS));

    /**
     * A fixed-size Arrays.asList holding 9 of the 26 actions.
     */
    public static final List<ChartAction> ENABLED_BY_DEFAULT = Arrays.asList(BAR_SIZE, PERIOD, INDICATORS,
        TIME_SALES, ZOOM_IN, ZOOM_OUT, SETTINGS, BUY, SELL);

    /**
     * Each versioned constant is the same object as an action in ALL, not a new action, so it has
     * the same key and isSupported accepts it.
     */
    public static final ChartAction ANCHOR_V8 = SETTINGS;
    public static final ChartAction ADDED_V10 = REFRESH;
    public static final ChartAction ANCHOR_V10 = ZOOM_OUT;
    public static final ChartAction ADDED_V12_FIRST = BUY;
    public static final ChartAction ADDED_V12_SECOND = SELL;
    public static final ChartAction ANCHOR_V12 = TIME_SALES;
    public static final ChartAction ENABLED_V14 = CROSSHAIR;
    public static final ChartAction ADDED_V16 = LEGEND;
    public static final ChartAction ANCHOR_V16 = INDICATORS;
    public static final ChartAction ADDED_V17 = SNAPSHOT;
    public static final ChartAction ADDED_V18 = VOLUME;
    public static final ChartAction ANCHOR_V18 = PERIOD;
    public static final ChartAction MOVED_V22 = TRENDLINE;
    public static final ChartAction ANCHOR_V22 = CROSSHAIR;
    public static final ChartAction ADDED_V23 = TEXT;
    public static final ChartAction ADDED_V24 = MARKER;
    public static final ChartAction ADDED_V25 = LOG_SCALE;
    public static final ChartAction ADDED_V29_FIRST = UNDO;
    public static final ChartAction ADDED_V29_SECOND = REDO;
    public static final ChartAction ADDED_V30_FIRST = LINK;
    public static final ChartAction ADDED_V30_SECOND = SHARE;
    public static final ChartAction ADDED_V31 = PRINT;
    public static final ChartAction ANCHOR_V31 = SNAPSHOT;
    /**
     * A list, although it holds a single action.
     */
    public static final List<ChartAction> DISABLED_SINCE_V32 = Arrays.asList(PRINT);
    public static final ChartAction ADDED_V33 = NEWS;
    public static final ChartAction ADDED_V38 = ORDERS;
    public static final ChartAction ANCHOR_V38 = NEWS;

    /** The toolbar version this program writes. */
    public static final int CURRENT_VERSION = 38;

    public static boolean isSupported(ChartAction action) {
        // Membership in ALL only; no action outside the 26 constants passes.
        return ALL.contains(action);
    }

    public static ChartAction byKey(int key) {
        // A linear scan of ALL; an unknown key such as 0 or 27 gives null.
        for (ChartAction action : ALL) {
            if (action.getKey() == key) {
                return action;
            }
        }
        return null;
    }

    private static ChartAction action(int key, String label, String shortText) {
        // The label is used for both label and short name; for example action(7, "Zoom in", "Z+")
        // is labelled "Zoom in" and its icon shows "Z+".
        return new ChartAction(key).setLabel(label).setShortName(label).setIcon(textIcon(shortText));
    }

    /** A small icon showing the text. */
    private static IconProvider textIcon(String text) {
        // A 22 by 16 ARGB image, transparent until drawn on; the text is drawn in bold 10-point
        // sans-serif with its baseline at x 1, y 12.
        BufferedImage image = new BufferedImage(22, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(40, 60, 110));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 10));
        g.drawString(text, 1, 12);
        // The graphics context is released once the text is drawn.
        g.dispose();
        ImageIcon icon = new ImageIcon(image);
        // The image is drawn once; the provider hands back the same icon on every call.
        return () -> icon;
    }
}
