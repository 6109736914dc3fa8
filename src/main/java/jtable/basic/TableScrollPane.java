package jtable.basic;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The scroll pane of a table; a flat one has no border.
 */
public class TableScrollPane extends JScrollPane {

    public void setFlat(boolean flat) {
        // A non-flat pane gets an etched border, not the look-and-feel default.
        setBorder(flat ? BorderFactory.createEmptyBorder() : BorderFactory.createEtchedBorder());
    }
}
