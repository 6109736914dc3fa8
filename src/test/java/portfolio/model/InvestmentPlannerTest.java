/*
 * Provides two helpers shared by the other tests in this package. await polls a condition while
 * advancing the market and the Swing queue, and quantity sums AccountServer holdings for one
 * sub-account and conid. The file's own test checks that OrderAggregator nets opposing orders
 * between sub-accounts of one account into a transfer and sends only the remainder to the market.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;

import portfolio.InvestmentSession;
import portfolio.PortfolioPageModelsSupport.InvestmentType;
import portfolio.model.ModelsInvestmentInstance.ActionType;

import standin.AccountServer;

public class InvestmentPlannerTest {

    /**
     * Polls at most 300 times with a 10 ms sleep plus a tick and a queue flush each time, so it
     * waits at least about 3 seconds before failing with "timed out".
     */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // the orders work at the model's prices until the moving market crosses them
            standin.MarketDataServer.getInstance().tick();
            // An empty invokeAndWait returns only after every event queued ahead of it has run, so
            // callbacks posted to the Swing thread have finished before the next check.
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Sums every matching holding, because one sub-account may list a conid more than once; gives
     * 0 when nothing matches.
     */
    static double quantity(String account, String sub, int conid) {
        double total = 0;
        for (AccountServer.Holding h : AccountServer.getInstance().getHoldings(account)) {
            if (h.subAccount.equals(sub) && h.conid == conid) {
                total += h.quantity;
            }
        }
        return total;
    }

    @Before
    public void setUp() {
        AccountServer.reset();
    }

    @Test
    public void opposingOrdersOfSubAccountsCrossIntoATransferAndTheRestIsSent() throws Exception {
        Instrument aapl = ClientContext.getInstance().getAccountContext().getInstrument(265598);
        InvestmentPlanner planner = new InvestmentPlanner(new InvestmentSession(InvestmentType.Rebalance, null),
                Collections.<AccountSpec, Double>emptyMap());
        OrderAggregator aggregator = new OrderAggregator(planner);
        // Growth buys 100 ('1') and Income sells 30 ('2'), so 30 can cross between the
        // sub-accounts and 70 remain for the market.
        aggregator.insertOrders(new ArrayList<>(Arrays.asList(order("Growth", '1', 100, aapl),
                order("Income", '2', 30, aapl))));
        SwingUtilities.invokeAndWait(() -> aggregator.aggregate(new LinkedHashMap<>()));
        List<?> sent = OrderAggregator.transmittedOrdersOf(aggregator);
        assertEquals(1, sent.size());
        assertEquals(70, ((Order) sent.get(0)).getQuantity());
        SwingUtilities.invokeAndWait(() -> aggregator.commitOrders(ActionType.Close));
        // Growth starts at 20 after the reset, gains 30 by the transfer and 70 by the fill, for
        // 120; Income loses the 30 and ends at -30.
        await(() -> quantity("U1001", "Growth", 265598) == 20 + 30 + 70);
        assertEquals(-30, quantity("U1001", "Income", 265598), 0);
    }

    private static Order order(String sub, char side, int quantity, Instrument instrument) {
        Order order = new Order();
        order.setAccount(new AccountSpec("U1001", sub));
        order.setSide(side);
        order.setQuantity(quantity);
        order.setInstrument(instrument);
        order.setLimitPrice(190);
        return order;
    }
}
