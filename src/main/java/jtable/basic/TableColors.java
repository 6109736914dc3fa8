/*
 * Holds shared table colours; the stripe colour is what JtsTable returns for striped rows.
 */
package jtable.basic;

import java.awt.Color;

/**
 * Colors of tables.
 */
public final class TableColors {

    public static final Color FOCUS_COLOR = new Color(0x3070d0);
    public static final Color STRIPE_COLOR = new Color(0xf0f0f0);

    private TableColors() {
    }
}
