/*
 * Drives the ModelsInvestmentInstance window as a user would, finding components by type and
 * buttons by label. After planning, transmitting, cancelling, closing models and using the tools,
 * it checks the text shown and the holdings and cash on AccountServer. Each test resets the
 * server, signs in advisor1 and builds the window on the Swing thread. plan selects the Growth
 * model and the accounts, enters the amount, clicks Plan and waits for the text to settle, so
 * Transmit, Cancel and Close Models are always clicked after it. Share counts follow from AAPL
 * (265598) at 190 and MSFT (272093) at 410.
 */
package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import portfolio.PortfolioPageModelsSupport.InvestmentType;

import standin.AccountServer;

public class ModelsInvestmentInstanceTest {
    /**
     * Built fresh on the Swing thread before each test, so no plan or session carries over between
     * tests.
     */
    private ModelsInvestmentInstance window;

    @Before
    public void setUp() throws Exception {
        AccountServer.reset();
        jclient.ClientContext.getInstance().loginManager().signIn("advisor1");
        SwingUtilities.invokeAndWait(() -> window = new ModelsInvestmentInstance());
    }

    @Test
    public void theModelsSetupTableRenamesAModelAndCreatesOneFromTheNewModelRow() throws Exception {
        javax.swing.JTable[] table = new javax.swing.JTable[1];
        SwingUtilities.invokeAndWait(() -> table[0] = portfolio.ModelTable.createSetupTable());
        javax.swing.table.TableModel model = table[0].getModel();
        int rows = model.getRowCount();
        String first = (String) model.getValueAt(0, 0);
        assertTrue(model.isCellEditable(0, 0) && model.isCellEditable(rows - 1, 0));
        SwingUtilities.invokeAndWait(() -> {
            // The editor for the first cell starts out with the current model name.
            assertEquals(first, ((JTextField) table[0].getCellEditor(0, 0).getTableCellEditorComponent(table[0], first, true, 0,
                    0)).getText());
            model.setValueAt("Renamed", 0, 0);
            model.setValueAt("Fresh", rows - 1, 0);
        });
        assertTrue(AccountServer.getInstance().getModels().containsKey("Renamed"));
        assertTrue(!AccountServer.getInstance().getModels().containsKey(first));
        assertTrue(AccountServer.getInstance().getModels().containsKey("Fresh"));
        assertEquals(rows + 1, model.getRowCount());
    }

    /**
     * Walks the tree depth first and collects descendants of the type in component order; a
     * matching container is both collected and searched. Tests rely on that order, for example the
     * first JTextField as the amount and the second as the find box.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                all((Container) child, type, found);
            }
        }
        return found;
    }

    /** The plan area's text; "" while another thread is setting it (getText answers null then). */
    private String text() {
        return java.util.Objects.toString(all(window, JTextArea.class, new ArrayList<>()).get(0).getText(), "");
    }

    /**
     * Returns the first button whose label matches exactly, and fails the test when none does.
     */
    private AbstractButton button(String label) {
        for (AbstractButton b : all(window, AbstractButton.class, new ArrayList<>())) {
            if (label.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private void click(String label) throws Exception {
        // invokeAndWait makes sure the click's handler has run on the event thread before the test
        // goes on.
        SwingUtilities.invokeAndWait(button(label)::doClick);
    }

    /** Clicks the button of the window, then OK in the dialog it opens. */
    private void clickAndConfirm(String label) throws Exception {
        // invokeLater lets the test go on while the click's handler, and the dialog it opens, run
        // on the event thread; invokeAndWait would not return until that handler had returned.
        SwingUtilities.invokeLater(button(label)::doClick);
        java.util.function.Supplier<java.awt.Window> dialog = () -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()) {
                    return w;
                }
            }
            return null;
        };
        // The supplier answers the first showing JDialog among all windows, or null while none has
        // appeared yet.
        InvestmentPlannerTest.await(() -> dialog.get() != null);
        SwingUtilities.invokeAndWait(() -> {
            for (AbstractButton b : all((Container) dialog.get(), AbstractButton.class, new ArrayList<>())) {
                if ("OK".equals(b.getText())) {
                    b.doClick();
                }
            }
        });
    }

    /** Plans the type and amount for the accounts' Growth models and waits for the plan. */
    private void plan(InvestmentType type, String amount, String... accounts) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            window.select("Growth", type);
            all(window, JTextField.class, new ArrayList<>()).get(0).setText(amount);
            JList<?> list = all(window, JList.class, new ArrayList<>()).get(0);
            // The selection is cleared first so that accounts chosen by an earlier plan do not
            // carry over.
            list.clearSelection();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                for (String account : accounts) {
                    if (account.equals(list.getModel().getElementAt(i))) {
                        list.addSelectionInterval(i, i);
                    }
                }
            }
        });
        click("Plan");
        // the plan's text may be set off the Swing thread: wait until it is there whole
        InvestmentPlannerTest.await(() -> !text().isEmpty() && !text().startsWith("Planning"));
    }

    private static double q(String account, String sub, int conid) {
        return InvestmentPlannerTest.quantity(account, sub, conid);
    }

    /**
     * Answers the sub-account's USD cash, or 0 when it holds none.
     */
    private static double cash(String account, String sub) {
        return AccountServer.getInstance().getCash(account, sub).getOrDefault("USD", 0.0);
    }

    @Test
    public void investOverTwoAccountsListsTheMergedOrderOnceAndFillsTheModelSubAccounts() throws Exception {
        plan(InvestmentType.Invest, "30000", "U1001", "U1002");
        // U1001.Growth (AAPL 3800, MSFT 16400) buys 112 AAPL, 21 MSFT; U1002.Growth (AAPL 11400) 49 AAPL, 50 MSFT
        assertEquals(text(), 1, text().split("AAPL").length - 1);
        assertTrue(text(), text().contains("BUY 161 AAPL"));
        click("Transmit");
        // U1001 ends with 20 + 112 = 132 AAPL and U1002 with 60 + 49 = 109; U1002 also gets its 50
        // MSFT.
        InvestmentPlannerTest.await(() -> q("U1002", "Growth", 272093) == 50 && q("U1001", "Growth", 265598) == 132
                && q("U1002", "Growth", 265598) == 109);
        assertEquals(0, q("U1002", "Core", 265598), 0);
        assertEquals(100, q("U1001", "Core", 265598), 0);
        // the amount came from the core
        assertEquals(30000, cash("U1001", "Core"), 1e-6);
        // Growth starts with 2000 cash, receives 30000 and pays 112 * 190 + 21 * 410 = 29890,
        // which leaves 2110.
        assertEquals(2000 + 30000 - 112 * 190 - 21 * 410, cash("U1001", "Growth"), 1e-6);
    }

    @Test
    public void rebalanceSellsWhatIsOverWeightAndBuysWithCashAndProceeds() throws Exception {
        plan(InvestmentType.Rebalance, "0", "U1001");
        // positions 3800 + 16400 and cash 2000: 11100 each, so sell 13 MSFT and buy 38 AAPL
        assertTrue(text(), text().contains("SELL 13 MSFT") && text().contains("BUY 38 AAPL"));
        click("Transmit");
        // AAPL goes 20 + 38 = 58 and MSFT goes 40 - 13 = 27.
        InvestmentPlannerTest.await(() -> q("U1001", "Growth", 265598) == 58 && q("U1001", "Growth", 272093) == 27);
        assertEquals(2000 + 13 * 410 - 38 * 190, cash("U1001", "Growth"), 1e-6);
        // U1002.Growth (AAPL 11400, cash 1000) sells 27 AAPL; the 6130 it then holds buys 14 MSFT, not 15
        plan(InvestmentType.Rebalance, "0", "U1002");
        click("Transmit");
        // 15 MSFT would cost 6150, more than the 6130 available, hence 14; AAPL goes 60 - 27 = 33.
        InvestmentPlannerTest.await(() -> q("U1002", "Growth", 265598) == 33 && q("U1002", "Growth", 272093) == 14);
        assertEquals(1000 + 27 * 190 - 14 * 410, cash("U1002", "Growth"), 1e-6);
    }

    @Test
    public void divestSellsWhatIsOverWeightOrWithDivestingDisabledMovesItToCore() throws Exception {
        plan(InvestmentType.Divest, "5000", "U1001");
        // 20200 less 5000 leaves 7600 each: MSFT gives 5000, 12 shares, and its proceeds go to the core
        assertTrue(text(), text().contains("SELL 12 MSFT") && !text().contains("AAPL"));
        click("Transmit");
        // MSFT goes 40 - 12 = 28.
        InvestmentPlannerTest.await(() -> q("U1001", "Growth", 272093) == 28);
        assertEquals(60000 + 12 * 410, cash("U1001", "Core"), 1e-6);
        // Growth cash stays at 2000 because the sale proceeds went to the core.
        assertEquals(2000, cash("U1001", "Growth"), 1e-6);

        // The setting is shared through ClientContext, so the finally block restores it for later
        // tests.
        jclient.ClientContext.getInstance().getModelSettings().setDivestDisabled(true);
        try {
            plan(InvestmentType.Divest, "5000", "U1001");
            click("Transmit");
            InvestmentPlannerTest.await(() -> q("U1001", "Core", 272093) > 0);
            // With divesting disabled, shares move from Growth to Core instead of being sold, so
            // the two together still hold 28.
            assertEquals(q("U1001", "Core", 272093) + q("U1001", "Growth", 272093), 28, 0);
        } finally {
            jclient.ClientContext.getInstance().getModelSettings().setDivestDisabled(false);
        }
    }

    @Test
    public void badAmountIsRefusedAndCancelDoesNotTransmit() throws Exception {
        plan(InvestmentType.Invest, "5000", "U1001", "U1002");
        // a refused amount leaves the earlier plan nothing to transmit
        all(window, JTextField.class, new ArrayList<>()).get(0).setText("ten");
        // A non-numeric amount makes plan answer null, shows the "not a number" text, drops the
        // session and disables Transmit.
        assertNull(window.plan());
        assertTrue(text(), text().contains("not a number"));
        assertNull(window.getSession());
        assertFalse(button("Transmit").isEnabled());
        // U1002's Core holds 40000 USD: a Rebalance moving 45000 from it is refused and sends nothing
        plan(InvestmentType.Rebalance, "45000", "U1001", "U1002");
        assertTrue(text(), text().contains("Core of U1002 holds") && text().contains("USD"));
        assertNull(window.getSession());
        // The refused Rebalance leaves the Core's cash untouched.
        assertEquals(40000, cash("U1002", "Core"), 1e-6);
        plan(InvestmentType.Invest, "10000", "U1001");
        // A Cancel after a plan ends the text with "Cancelled" and leaves Growth's AAPL at its
        // starting 20.
        click("Cancel");
        InvestmentPlannerTest.await(() -> text().endsWith("Cancelled"));
        assertTrue(text(), !text().contains("Transmitted"));
        assertEquals(20, q("U1001", "Growth", 265598), 0);
    }

    @Test
    public void closingModelsMovesTheirPositionsAndCashToCore() throws Exception {
        plan(InvestmentType.Divest, "0", "U1001", "U1002");
        click("Close Models");
        // U1002's 60 AAPL move from Growth to Core.
        InvestmentPlannerTest.await(() -> q("U1002", "Core", 265598) == 60);
        assertEquals(0, q("U1001", "Growth", 272093), 0);
        // U1001's 40 MSFT move to Core, its 20 AAPL join the 100 already in Core for 120, and its
        // 2000 cash joins the 60000 for 62000.
        assertEquals(40, q("U1001", "Core", 272093), 0);
        assertEquals(120, q("U1001", "Core", 265598), 0);
        assertEquals(62000, cash("U1001", "Core"), 1e-6);
        assertTrue(text(), text().endsWith("Models closed"));
    }

    @Test
    public void toolsTellDividendsFindByNameShowTheAllocationAndMoveCashWithTheCore() throws Exception {
        click("Dividends");
        // The Dividends tool writes its answers into the plan text, which is polled until MSFT's
        // entry appears.
        InvestmentPlannerTest.await(() -> text().contains("MSFT 3.0"));
        assertTrue(text(), text().contains("AAPL 0.96"));
        all(window, JTextField.class, new ArrayList<>()).get(1).setText("IBM");
        click("Find");
        InvestmentPlannerTest.await(() -> text().equals("IBM: IBM #8314 at 170.0"));

        plan(InvestmentType.Invest, "10000", "U1001", "U1002");
        AllocationPanel panel = ModelTools.allocation(new HoldingsView(), window.getSession().getAllocations(),
                "Growth", java.util.Arrays.asList("U1001", "U1002"));
        assertTrue(all(panel, JTextArea.class, new ArrayList<>()).get(0).getText().contains("U1002.Growth"));
        javax.swing.JTable holdings = all(panel, javax.swing.JTable.class, new ArrayList<>()).get(0);
        // 80 is U1001's 20 plus U1002's 60 AAPL.
        assertEquals("AAPL 2 80.0", holdings.getValueAt(0, 1) + " " + holdings.getValueAt(0, 2) + " "
                + holdings.getValueAt(0, 3));
        AllocationPanel.getToggleCheckBox(panel).doClick();
        AllocationPanel.getModeCheckBox(panel).doClick();
        // After both boxes are toggled, the column shows value rather than quantity: 80 * 190 =
        // 15200; with MSFT's 40 * 410 = 16400, the selected total is 31600.
        assertEquals(80 * 190.0, (Double) holdings.getValueAt(0, 3), 1e-6);
        assertTrue(all(panel, javax.swing.JLabel.class, new ArrayList<>()).stream()
                .anyMatch(l -> l.getText().equals("Selected total " + (80 * 190.0 + 40 * 410))));

        clickAndConfirm("Withdraw...");
        // Withdraw moves Growth's 2000 cash into Core: 60000 + 2000 = 62000.
        InvestmentPlannerTest.await(() -> cash("U1001", "Growth") == 0);
        assertEquals(62000, cash("U1001", "Core"), 1e-6);
        clickAndConfirm("Transfer...");
        // Transfer moves 1000 back, leaving Core at 61000.
        InvestmentPlannerTest.await(() -> cash("U1001", "Growth") == 1000);
        assertEquals(61000, cash("U1001", "Core"), 1e-6);
    }
}
