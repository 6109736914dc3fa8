package jcolumn;

import jclient.Instrument;
import jclient.OrderEntry;

public class DescriptionColumn {

    /** The description of the row's contract, asked for first when missing and request is set; empty without one. */
    public static String getDescription(OrderEntry row, boolean request) {
        Instrument contract = row.getInstrument();
        if (contract == null) {
            return "";
        }
        if (request) {
            // The request is made before the read below, which returns whatever description is
            // present at that moment.
            contract.requestDescription();
        }
        // A missing description becomes the empty string, so callers can show it without a null
        // check.
        return contract.getDescription() == null ? "" : contract.getDescription();
    }

    /** The contract's description as a tooltip. */
    public static String getToolTip(Instrument contract) {
        // Unlike getDescription there is no empty-string fallback here: a contract without a
        // description gives null.
        return contract.getDescription();
    }
}
