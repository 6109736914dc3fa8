package veldaren.table;

import javax.swing.JComboBox;

import feature.destination.Destination;

/**
 * The editor of an order's destination in a table cell.
 */
public class DestinationEditor extends JComboBox<Object> {

    private Destination committed;

    /** Takes the destination as the edited value. */
    public void commit(Destination destination) {
        this.committed = destination;
        // committed is set even when setSelectedItem leaves the selection unchanged, so
        // getCommitted and getSelectedItem can differ.
        setSelectedItem(destination);
    }

    public Destination getCommitted() {
        return committed;
    }
}
