package jcolumn;

import java.awt.event.MouseEvent;

import jclient.OrderEntry;

/**
 * The row a cell event happened on, so that the row can be repainted after the event.
 */
public class RowTableHost {

    /** The row and the event. */
    public static class View {

        /**
         * Despite its name, this field holds the row the event happened on.
         */
        public final OrderEntry table;
        public final MouseEvent event;

        public View(OrderEntry row, MouseEvent event) {
            this.table = row;
            this.event = event;
        }
    }

    public final View view;

    public RowTableHost(OrderEntry row, MouseEvent event) {
        this.view = new View(row, event);
    }

    /** Repaints the row once the current event is handled. */
    public void repaintLater() {
        // RowUpdateTask gets this host, with its row and event, and runs on the event thread after
        // the current event.
        javax.swing.SwingUtilities.invokeLater(new RowUpdateTask(this));
    }
}
