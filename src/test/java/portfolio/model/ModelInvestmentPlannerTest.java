/*
 * Checks how ModelInvestmentPlanner gathers a model's weights, the account's holdings under it,
 * the instruments and the currencies, and then reports to its callback. It also checks that the
 * planner fails for an unknown model. Each test resets AccountServer and signs in advisor1, so the
 * Growth model and U1001's holdings start as the asserts expect.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import jalrotor.def.AccountSpec;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import standin.AccountServer;

public class ModelInvestmentPlannerTest {

    @Before
    public void setUp() throws Exception {
        AccountServer.reset();
        jclient.ClientContext.getInstance().loginManager().signIn("advisor1");
    }

    @Test
    public void gathersModelAccountAndModelAccountDataThenInstrumentsAndPrices() throws Exception {
        AtomicReference<ModelInvestmentPlanner> done = new AtomicReference<>();
        // The callback stores the planner in done, which is how the test learns that gathering has
        // finished.
        ModelInvestmentPlanner planner = new ModelInvestmentPlanner(new AccountSpec("U1001"), "Growth", done::set);
        SwingUtilities.invokeAndWait(planner::start);
        InvestmentPlannerTest.await(() -> done.get() != null);
        // The model weights conid 265598 at 0.5, while the account holds 20 of it.
        assertEquals(0.5, planner.getModelData().getHoldings().get(265598), 1e-9);
        assertEquals(20, planner.getAccountModel().getHoldings().get(265598), 1e-9);
        assertEquals(2, planner.getInstruments().size());
        assertNotNull(planner.getCurrencies().get("USD"));

        AtomicBoolean priced = new AtomicBoolean();
        ModelData model = planner.getModelData();
        // requestPrices is called on the Swing thread and runs the given callback once prices for
        // all the passed instruments are in.
        SwingUtilities.invokeAndWait(() -> model.requestPrices(planner.getInstruments().values(), () -> priced.set(true)));
        InvestmentPlannerTest.await(priced::get);
        assertEquals(2, model.getPricedInstruments().size());
    }

    @Test
    public void unknownModelFailsAndARejectedCurrencyIsAskedOnceMore() throws Exception {
        // "NoModel" is not on the server, so only the status can show the outcome; the callback is
        // ignored.
        ModelInvestmentPlanner planner = new ModelInvestmentPlanner(new AccountSpec("U1001"), "NoModel", p -> { });
        SwingUtilities.invokeAndWait(planner::start);
        InvestmentPlannerTest.await(() -> planner.getStatus().isFailed());

        CurrencyRequestCallback callback = new CurrencyRequestCallback(planner, "EUR", "CASH");
        // An EUR entry mapped to null is the state the callback expects for a currency that was
        // asked for but not yet answered.
        ModelInvestmentPlanner.getCurrencyInstruments(planner).put("EUR", null);
        // The first rejection makes the planner ask again, and that answer fills EUR; a second
        // rejection removes the entry, so the currency is retried only once.
        SwingUtilities.invokeAndWait(() -> callback.onName("busy"));
        InvestmentPlannerTest.await(() -> planner.getCurrencies().get("EUR") != null);
        SwingUtilities.invokeAndWait(() -> callback.onName("rejected again"));
        assertFalse(planner.getCurrencies().containsKey("EUR"));
    }
}
