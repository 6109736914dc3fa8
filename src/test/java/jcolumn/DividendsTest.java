/*
 * Checks that a dividend history request through the shared client's service fills a position's
 * dividend payment and next dividend date, and fires one row update. It then checks how three
 * comparators order positions that have this data and positions that lack it. Every position is a
 * ten-unit stock position built by position(), and each request goes through a
 * DividendHistoryCallback.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.PositionEntry;

import jfix.ItemType;

import jtable.row.RowModel;

import org.junit.Test;

/**
 * A position's dividend history loads from the stand-in's historical data and the dividend
 * comparators order positions by it.
 */
public class DividendsTest {

    private static PositionEntry position(String symbol) {
        return new PositionEntry(new Instrument(symbol, ItemType.STOCK, "SMART", "USD"), 10, 100);
    }

    @Test
    public void dividendHistoryLoadsIntoThePositionAndRepaintsItsRow() throws Exception {
        PositionEntry ibm = position("IBM");
        RowModel model = new RowModel();
        model.addRow(ibm);
        // The position is added to the model and also given the model, and the test expects
        // exactly one update event, for row 0, after the callback.
        ibm.setRowModel(model);
        List<TableModelEvent> updates = new ArrayList<>();
        model.addTableModelListener(updates::add);

        ClientContext.getInstance().getServices().getDividendHistory().request(ibm, new DividendHistoryCallback(ibm, null));
        // An empty task run with invokeAndWait returns only after events already queued on the
        // Swing thread, such as the row update, have run.
        SwingUtilities.invokeAndWait(() -> { });
        // The expected payment is the listed figure divided by four, compared within 1e-9.
        assertEquals(6.64 / 4, ibm.getDividendPayment().getAmount(), 1e-9);
        assertEquals("20261110", ibm.getNextDividendDate().getDate());
        assertEquals(1, updates.size());
        assertEquals(0, updates.get(0).getFirstRow());

        PositionEntry none = position("XYZ");
        // A symbol without history leaves the payment null; this is checked straight after the
        // request, without waiting on the Swing thread.
        ClientContext.getInstance().getServices().getDividendHistory().request(none, new DividendHistoryCallback(none, null));
        assertNull(none.getDividendPayment());
    }

    @Test
    public void dividendExpiryAndTrailingKeyComparatorsPutMissingValuesLast() {
        PositionEntry ibm = position("IBM");
        ClientContext.getInstance().getServices().getDividendHistory().request(ibm, new DividendHistoryCallback(ibm, null));
        PositionEntry msft = position("MSFT");
        ClientContext.getInstance().getServices().getDividendHistory().request(msft, new DividendHistoryCallback(msft, null));
        PositionEntry none = position("XYZ");

        // The second symbol's payment sorts before the first's, and a position with no payment
        // sorts after one that has a payment, in both argument orders.
        DividendPaymentComparator payments = new DividendPaymentComparator();
        assertTrue(payments.compare(msft, ibm) < 0);
        assertTrue(payments.compare(none, ibm) > 0);
        assertTrue(payments.compare(ibm, none) < 0);
        assertEquals(0, payments.compare(ibm, ibm));

        ExpiryComparator expiries = new ExpiryComparator();
        // A position with no expiry data sorts last, and the two loaded positions compare as
        // equal.
        assertTrue(expiries.compare(none, ibm) > 0);
        assertEquals(0, expiries.compare(ibm, msft));

        // The trailing-key comparator, built with null, treats a position without data as equal to
        // one with data.
        TrailingKeyComparator trailing = new TrailingKeyComparator(null);
        assertEquals(0, trailing.compare(none, ibm));
    }
}
