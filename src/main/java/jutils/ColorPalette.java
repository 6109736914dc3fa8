/*
 * Holds the colors the tables and panels are painted with as shared static constants, grouped by
 * area: quote cells, table rows, and the Daily Lineup and its panels. Two helpers set a
 * component's foreground for a rise or a fall. Every field and helper is static, and the class is
 * never instantiated.
 */
package jutils;

/**
 * The colors the tables and panels are painted with.
 */
public final class ColorPalette {

    /** Colors of quote cells. */
    public static final java.awt.Color INACTIVE_FOREGROUND = java.awt.Color.GRAY;
    /**
     * Each constant is built once when the class loads, and every caller gets the same immutable
     * Color instance.
     */
    public static final java.awt.Color ALERT_BACKGROUND = new java.awt.Color(0xFF, 0xE0, 0xE0);
    public static final java.awt.Color STALE_FOREGROUND = new java.awt.Color(0x99, 0x99, 0x66);
    public static final java.awt.Color BACKGROUND = java.awt.Color.WHITE;
    public static final java.awt.Color FOREGROUND = java.awt.Color.BLACK;
    public static final java.awt.Color HIGHLIGHT = new java.awt.Color(0xFF, 0xFF, 0xC0);
    public static final java.awt.Color BOND_BACKGROUND = new java.awt.Color(0xF0, 0xF0, 0xFF);
    public static final java.awt.Color PORTFOLIO_BACKGROUND = new java.awt.Color(0xF4, 0xF8, 0xF4);
    /**
     * Same value as FOREGROUND, kept under its own name.
     */
    public static final java.awt.Color PORTFOLIO_FOREGROUND = java.awt.Color.BLACK;
    public static final java.awt.Color PORTFOLIO_HIGHLIGHT = new java.awt.Color(0xE0, 0xF0, 0xE0);

    /**
     * Private and empty, so no instance can be made; all use goes through the static members.
     */
    private ColorPalette() {
    }

    /** Paints the component in the color of a rise. */
    public static void applyUp(java.awt.Component component) {
        // Builds a new Color on every call and sets only the foreground; the background and any
        // child components stay as they are.
        component.setForeground(new java.awt.Color(0x00, 0x99, 0x00));
    }

    /** Paints the component in the color of a fall. */
    public static void applyDown(java.awt.Component component) {
        // Uses the shared Color.RED constant, whereas applyUp allocates its color each time.
        component.setForeground(java.awt.Color.RED);
    }

    /** Background of table rows. */
    public static final java.awt.Color ROW_BACKGROUND = java.awt.Color.WHITE;

    /** Colors of the Daily Lineup. */
    public static final java.awt.Color LINEUP_BACKGROUND = new java.awt.Color(0x21, 0x21, 0x0D);
    public static final java.awt.Color LINEUP_BORDER = new java.awt.Color(0x5A, 0x5A, 0x3C);
    public static final java.awt.Color PANEL_BACKGROUND = new java.awt.Color(0x1A, 0x1A, 0x1A);
    public static final java.awt.Color NAVIGATION_BUTTON = new java.awt.Color(0x2E, 0x5C, 0x8A);
    public static final java.awt.Color ANALYST_ACCENT = new java.awt.Color(0x8A, 0x4B, 0x12);
    public static final java.awt.Color TOGGLE_BUTTON = new java.awt.Color(0x44, 0x44, 0x44);
    /** Top and bottom colors of the toggle button's gradient. */
    public static final java.awt.Color[] TOGGLE_GRADIENT = {new java.awt.Color(0x66, 0x66, 0x66), new java.awt.Color(0x33, 0x33, 0x33)};
    /**
     * Same value as BACKGROUND and ROW_BACKGROUND, kept under a separate name.
     */
    public static final java.awt.Color TABLE_BACKGROUND = java.awt.Color.WHITE;
    public static final java.awt.Color TEXT = java.awt.Color.BLACK;
    public static final java.awt.Color SELECTION = new java.awt.Color(0xC0, 0xD8, 0xF0);

    public static final java.awt.Color BORDER = new java.awt.Color(0xA0, 0xA0, 0xA0);
    public static final java.awt.Color SECONDARY_TEXT = java.awt.Color.GRAY;
    public static final java.awt.Color WARNING = new java.awt.Color(0xC0, 0x40, 0x00);
}
