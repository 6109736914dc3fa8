package jtable.basic;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Shared cell renderers.
 */
public final class Renderers {

    /** Renders a value as its text. */
    public static final TableCellRenderer DEFAULT_RENDERER = new DefaultTableCellRenderer();

    /**
     * No instances; the one shared renderer serves every table using it.
     */
    private Renderers() {
    }
}
