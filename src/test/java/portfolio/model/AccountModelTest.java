/*
 * Exercises AccountModel against the AccountServer, which is reset before each test so that
 * holdings start from the same state. The first test submits an order on the Swing thread. It
 * checks that the model reads busy until the execution comes back priced at 170, tagged with the
 * model's id, and with the session's investment type recorded as its source. The second test
 * checks that closing moves a pending position from the Growth sub-account to Core.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalrotor.def.AccountSpec;

import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderCreator;

import portfolio.InvestmentSession;
import portfolio.PortfolioPageModelsSupport.InvestmentType;
import portfolio.model.ModelsInvestmentInstance.ActionType;

import standin.AccountServer;

public class AccountModelTest {

    @Before
    public void setUp() {
        AccountServer.reset();
    }

    @Test
    public void submittedOrderIsPricedPlacedAndRecorded() throws Exception {
        InvestmentPlanner planner = new InvestmentPlanner(new InvestmentSession(InvestmentType.Invest, null),
                Collections.<AccountSpec, Double>emptyMap());
        AccountModel model = new AccountModel(planner, new AccountSpec("U1002", "Growth"));
        OrderCreator ticket = new OrderCreator(model.getAccountSpec(), '1', 10);
        ticket.setTransmit(false);
        assertTrue(model.isIdle());
        // A one-element array lets the lambda on the Swing thread pass a value back to the test
        // thread.
        boolean[] busy = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            model.submitOrder(ticket, ClientContext.getInstance().getAccountContext().getInstrument(8314));
            // Busy is read in the same event-thread task as submitOrder, before any reply can run
            // and make the model idle again.
            busy[0] = !model.isIdle();
        });
        assertTrue("busy while the order is out", busy[0]);
        // await keeps ticking market data and draining the Swing queue until exactly one execution
        // is recorded.
        InvestmentPlannerTest.await(() -> model.getExecutions().size() == 1);
        Order order = model.getExecutions().get(0);
        // 170 matches the price that the window test reports for IBM #8314.
        assertEquals(170, order.getLimitPrice(), 0);
        assertEquals(model.getId(), order.getTag());
        assertTrue(model.isIdle());
        assertEquals(InvestmentType.Invest.name(), ticket.getParams().getSource());
    }

    @Test
    public void closeMovesPendingPositionsToCore() throws Exception {
        InvestmentPlanner planner = new InvestmentPlanner(new InvestmentSession(InvestmentType.Divest, null),
                Collections.<AccountSpec, Double>emptyMap());
        AccountModel model = new AccountModel(planner, new AccountSpec("U1002", "Growth"));
        // Describes 60 of conid 265598 held by U1002 under Growth and bound for Core; after Close,
        // Growth holds none and Core holds all 60.
        model.addPendingPosition(new jfix.PositionTransfer("U1002", "Growth", "Core", 265598, 60, 190,
                jfix.Side.LONG, 1));
        SwingUtilities.invokeAndWait(() -> model.executeAction(ActionType.Close));
        assertEquals(0, InvestmentPlannerTest.quantity("U1002", "Growth", 265598), 0);
        assertEquals(60, InvestmentPlannerTest.quantity("U1002", "Core", 265598), 0);
    }
}
