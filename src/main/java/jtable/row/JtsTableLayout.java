package jtable.row;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jtable.basic.BasicLayout;

/**
 * A saved table layout: its id, and the tables showing it, which follow its changes.
 */
public class JtsTableLayout extends BasicLayout {
    /**
     * A table attached twice is listed twice and needs two detach calls, because remove takes only
     * the first.
     */
    private final List<JTable> tables = new ArrayList<>();

    public String getLayoutId() {
        // The simple class name, so all layouts of one class share an id.
        return getClass().getSimpleName();
    }

    /** The resource bundle the layout's column names come from. */
    public String getBundleName() {
        return getClass().getPackage().getName();
    }

    public void attach(JTable table) {
        tables.add(table);
    }

    public void detach(JTable table) {
        tables.remove(table);
    }

    /** Gives every attached table the layout's columns again. */
    public void fireLayoutChanged() {
        for (JTable table : tables) {
            table.setColumnModel(getTableColumns());
        }
    }
}
