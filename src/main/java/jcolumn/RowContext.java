package jcolumn;

/**
 * The row a cell definition is shown for: its instrument, order and view.
 */
public interface RowContext {

    boolean isGrouped();

    jclient.Instrument getItem();

    /** The contract of the row: its instrument. */
    default jclient.Instrument getContract() {
        // By default the contract and the item are the same instrument.
        return getItem();
    }

    jclient.Order getOrder();

    default boolean isPopup() {
        // Rows are not popups unless an implementation says so.
        return false;
    }

    jclient.TopView getTopView();

    boolean isExpanded();

    boolean isSummary();
}
