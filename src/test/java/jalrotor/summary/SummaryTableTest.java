/*
 * Tests the account summary table. Values subscribed from the AccountServer fill an "All" group
 * row whose net liquidation is the sum of its child accounts, and expanding a group inserts its
 * accounts directly after it. A layout's column tags round-trip, with the drill-down column put
 * back in front. Models are changed on the event thread through invokeAndWait, while updates
 * arrive asynchronously, so the tests wait with await.
 */
package jalrotor.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalrotor.AccountUpdate;
import jalrotor.AccountValue;
import jalrotor.base.AccountWindow;
import jalrotor.def.AccountSpec;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import feature.configure.panels.custom.monitored_panels.ColumnLayoutPanel;

import standin.AccountServer;

public class SummaryTableTest {

    /**
     * Each of up to 300 rounds flushes pending event-thread work with an empty invokeAndWait and
     * then sleeps 10 ms, so updates posted to the event thread become visible. After about three
     * seconds the condition is asserted, which fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        AccountServer.reset();
        jclient.ClientContext.getInstance().loginManager().signIn("advisor1");
    }

    @Test
    public void subscribedValuesFillTheTableAndTheGroupExpandsUnderItself() throws Exception {
        SummaryTable[] table = new SummaryTable[1];
        SwingUtilities.invokeAndWait(() -> table[0] = ShowAccountSummaryAction.open(new AccountWindow("Summary")));
        SummaryTableModel model = SummaryTable.modelOf(table[0]);
        // Waiting until the value is no longer Double.MAX_VALUE keeps the test from reading the
        // group before net liquidation has been filled in.
        await(() -> model.getRowCount() == 1 && model.summaryAt(0).getValue("NetLiquidation") != Double.MAX_VALUE);
        AccountSummary all = model.summaryAt(0);
        assertEquals("All", all.getName());
        int accounts = all.getChildren().size();
        double total = 0;
        // The expected total sums each child account's net liquidation taken directly from the
        // server.
        for (Object account : all.getChildren()) {
            total += AccountServer.getInstance().getValues(account.toString()).get("NetLiquidation");
        }
        assertEquals(total, all.getValue("NetLiquidation"), 1e-6);

        // Expanding inserts one row per child account after "All", with U1001 first. A second
        // toggle collapses the table back to the single group row.
        SwingUtilities.invokeAndWait(() -> model.toggleExpanded(all));
        assertEquals(1 + accounts, model.getRowCount());
        assertEquals("U1001", model.summaryAt(1).getName());
        assertEquals(104470, model.summaryAt(1).getValue("NetLiquidation"), 1e-6);
        SwingUtilities.invokeAndWait(() -> model.toggleExpanded(all));
        assertEquals(1, model.getRowCount());
    }

    @Test
    public void expandedAccountsFollowTheirGroupRow() throws Exception {
        SummaryLayout layout = SummaryLayout.createDefault();
        SummaryTableModel model = new SummaryTableModel(new SummaryFilter(), layout, false);
        // U1002 arrives only as an account value, while group Zeta with member U1001 arrives as an
        // account update. Zeta sits at row 1 after U1002, and expanding it places U1001 at row 2,
        // directly under Zeta.
        model.queueSummaryUpdates(new AccountValue[] {new AccountValue(new AccountSpec("U1002"), "NetLiquidation", "USD", 5)});
        model.queueAccountUpdates(new AccountUpdate[] {new AccountUpdate(new AccountSpec("Zeta"),
                Arrays.asList(new AccountSpec("U1001")))});
        await(() -> model.getRowCount() == 2);
        assertEquals("Zeta", model.summaryAt(1).getName());
        SwingUtilities.invokeAndWait(() -> model.toggleExpanded(model.summaryAt(1)));
        assertEquals("U1002", model.summaryAt(0).getName());
        assertEquals("U1001", model.summaryAt(2).getName());
    }

    @Test
    public void layoutColumnsAreSavedAndRestoredAndTheDrillDownComesBackFirst() {
        SummaryLayout layout = new SummaryLayout(new String[] {"Account", "BuyingPower", "NetLiquidation-F"});
        // Rebuilding from the pruned layout's tags yields Drill_Down followed by the three given
        // tags. Disabling drill-down leaves 3 columns, and enabling it puts the drill-down column
        // back at index 0. The shared columnWrappers list keeps the same first element throughout.
        layout.pruneUnsupportedColumns();
        SummaryLayout restored = new SummaryLayout(layout.getColumnTags().toArray(new String[0]));
        assertEquals(Arrays.asList("Drill_Down", "Account", "BuyingPower", "NetLiquidation-F"),
                restored.getColumnTags());
        ColumnLayoutPanel.ColumnWrapper first = (ColumnLayoutPanel.ColumnWrapper) SummaryLayout.columnWrappers.get(0);
        restored.setDrillDownEnabled(false);
        assertEquals(3, restored.size());
        restored.setDrillDownEnabled(true);
        assertTrue(((SummaryColumn) restored.columnAt(0)).isDrillDown());
        assertTrue(first == SummaryLayout.columnWrappers.get(0));
    }
}
