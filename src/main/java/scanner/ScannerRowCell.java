package scanner;

import jclient.OrderEntry;

import jtable.basic.RowCell;

/**
 * The model of a market scanner's table: the scanner's rows and the scan they come from.
 */
public class ScannerRowCell extends RowCell<OrderEntry> {

    private final ScannerContract contract;

    public ScannerRowCell(ScannerContract contract) {
        this.contract = contract;
    }

    /** The scanner model itself, which gives the scan's contract. */
    public ScannerRowCell getScanner() {
        // Returns this, so a caller that wants the scanner gets this model, and reaches the scan's
        // contract through it.
        return this;
    }

    public ScannerContract getContract() {
        return contract;
    }
}
