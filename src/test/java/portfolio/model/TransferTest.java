package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jalrotor.def.AccountSpec;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import feature.wizard.WizardStep;

import jclient.ClientContext;

import standin.AccountServer;

public class TransferTest {

    @Before
    public void setUp() throws Exception {
        AccountServer.reset();
        jclient.ClientContext.getInstance().loginManager().signIn("advisor1");
    }

    private static Map<String, Double> cash(String account, String sub) {
        return AccountServer.getInstance().getCash(account, sub);
    }

    @Test
    public void withdrawalSendsEachCurrencyBalanceAtItsOwnAmount() throws Exception {
        // Moving 100 EUR into Growth first gives the withdrawal a balance in two currencies, and
        // withdrawing with 1 is expected to empty both.
        AccountServer.getInstance().transferCash("U1001", "Core", "Growth", "EUR", 100);
        new WithdrawalManager("EUR").withdraw(new AccountSpec("U1001", "Growth"), 1);
        // The withdrawal completes asynchronously, so the test waits for the USD balance to reach
        // zero before reading any balance.
        InvestmentPlannerTest.await(() -> cash("U1001", "Growth").get("USD") == 0);
        assertEquals(0, cash("U1001", "Growth").get("EUR"), 1e-9);
        assertEquals(62000, cash("U1001", "Core").get("USD"), 1e-9);
        assertEquals(3000, cash("U1001", "Core").get("EUR"), 1e-9);
    }

    @Test
    public void modelsMoveToCoreScaledAndIntoModelsOnCommit() throws Exception {
        new AccountTransferer("U1002", "Growth", 0.5).transfer();
        InvestmentPlannerTest.await(() -> InvestmentPlannerTest.quantity("U1002", "Growth", 265598) == 30);
        assertEquals(500, cash("U1002", "Growth").get("USD"), 1e-9);

        // ModelTransfer gathers cash and positions and applies them only on commit, so the 200 USD
        // joins the 500 already in Growth to give 700.
        ModelTransfer commit = new ModelTransfer("U1002", "Growth");
        commit.addCash("USD", 200);
        commit.addPosition(new ia.PositionTransfer(
                ClientContext.getInstance().getAccountContext().getInstrument(8314), 10, 170, '1'));
        commit.commit();
        assertEquals(700, cash("U1002", "Growth").get("USD"), 1e-9);
        assertEquals(10, InvestmentPlannerTest.quantity("U1002", "Growth", 8314), 0);

        // Selecting Growth and transferring all is expected to empty U1001's Growth position in
        // 272093 and leave 120 of 265598 in Core.
        TransferManager manager = new TransferManager();
        manager.select("Growth");
        manager.transferAll();
        InvestmentPlannerTest.await(() -> InvestmentPlannerTest.quantity("U1001", "Growth", 272093) == 0);
        assertEquals(120, InvestmentPlannerTest.quantity("U1001", "Core", 265598), 0);
    }

    @Test
    public void withdrawPercentStepAcceptsOnlyAShareUpToAll() throws Exception {
        WizardHost host = new WizardHost(1000, "Withdraw");
        WizardStep confirm = () -> null;
        host.setConfirmStep(confirm);
        // The one-element array lets the lambda, which runs on the event thread, hand the step it
        // builds back to the test.
        WithdrawPercentStep[] step = new WithdrawPercentStep[1];
        SwingUtilities.invokeAndWait(() -> step[0] = new WithdrawPercentStep(host));
        // getNextStep returns the confirm step only while the share is valid, so 50 passes and 0
        // yields null.
        WithdrawPercentStep.getPercentField(step[0]).setText("50");
        assertSame(confirm, step[0].getNextStep());
        WithdrawPercentStep.getPercentField(step[0]).setText("0");
        assertNull(step[0].getNextStep());
        // Setting the share directly checks the upper bound: 1.5 is rejected, while 1.0, the whole
        // amount, is accepted.
        WithdrawPercentStep.setWithdrawPct(step[0], 1.5);
        assertNull(step[0].getNextStep());
        WithdrawPercentStep.setWithdrawPct(step[0], 1.0);
        assertSame(confirm, step[0].getNextStep());
    }
}
