/*
 * Checks that DlvRequestor, started on the Swing thread for a known and an unknown instrument,
 * passes its dividend map, keyed by conid, to the callback. IBM (8314) maps to 6.64, while the
 * unknown conid 99 is left out of the map instead of getting a value.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.ClientContext;
import jclient.Instrument;

import jfix.ItemType;

public class DlvRequestorTest {

    @Test
    public void answersTheDividendsThatArriveOnceTheTimeoutPasses() throws Exception {
        Instrument ibm = ClientContext.getInstance().getAccountContext().getInstrument(8314);
        Instrument unknown = new Instrument("NONE", ItemType.STOCK, "SMART", "USD");
        unknown.setConid(99);
        // The AtomicReference carries the map set from another thread over to the test thread.
        AtomicReference<HashMap<Integer, Double>> result = new AtomicReference<>();
        DlvRequestor requestor = new DlvRequestor(Arrays.asList(ibm, unknown), 300, result::set);
        SwingUtilities.invokeAndWait(requestor::start);
        // await keeps the market ticking and the Swing queue draining until the callback has
        // fired.
        InvestmentPlannerTest.await(() -> result.get() != null);
        assertEquals(6.64, result.get().get(8314), 1e-9);
        assertFalse(result.get().containsKey(99));
    }
}
