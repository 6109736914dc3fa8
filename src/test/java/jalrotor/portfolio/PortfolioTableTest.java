/*
 * Exercises the portfolio table against the AccountServer: the position and selection popup menus,
 * header sorting by column, by type or by a user list, the model columns added for each investment
 * type, and the refresh task's price request. Each test starts from a reset server with advisor1
 * signed in and a reloaded controller backing a new table. The expected account codes, quantities
 * and market values therefore come from that server's seeded positions.
 */
package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Before;
import org.junit.Test;

import standin.AccountServer;

public class PortfolioTableTest {
    private PortfolioController controller;
    private PortfolioTable table;

    /**
     * Order matters here. The server is reset and the user signed in before reload, so the
     * controller loads advisor1's positions and the table is built over them.
     */
    @Before
    public void setUp() throws Exception {
        AccountServer.reset();
        jclient.ClientContext.getInstance().loginManager().signIn("advisor1");
        controller = new PortfolioController();
        controller.reload();
        table = new PortfolioTable(controller);
    }

    /**
     * Finds a menu item by the type of its action listener, not by its text, and looks only at the
     * menu's direct children. It throws AssertionError when nothing matches, so a missing item
     * fails the test at the lookup.
     */
    private static JMenuItem item(JPopupMenu menu, Class<? extends ActionListener> listener) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem) {
                for (ActionListener l : ((JMenuItem) c).getActionListeners()) {
                    if (listener.isInstance(l)) {
                        return (JMenuItem) c;
                    }
                }
            }
        }
        throw new AssertionError("no item for " + listener);
    }

    @Test
    public void positionMenuEnablesItemsByRowAndSelectionMenuByPermissions() {
        // Row 0 starts unmarked, so mark is enabled and unmark is disabled. After mark is clicked,
        // a newly prepared menu shows the reverse, so each prepare call reads the row's current
        // state.
        PositionPopupMenu menu = table.preparePositionMenu(0);
        assertTrue(item(menu, MarkItemListener.class).isEnabled());
        assertFalse(item(menu, UnmarkItemListener.class).isEnabled());
        assertTrue(item(menu, TransferItemListener.class).isEnabled());
        item(menu, MarkItemListener.class).doClick();
        menu = table.preparePositionMenu(0);
        assertFalse(item(menu, MarkItemListener.class).isEnabled());
        assertTrue(item(menu, UnmarkItemListener.class).isEnabled());

        // With rows 0 through 3 selected, the selection menu's base item is enabled, and its
        // unmark entry clears the mark set on row 0 above.
        table.setRowSelectionInterval(0, 3);
        SelectionPopupMenu selection = table.prepareSelectionMenu();
        assertTrue(selection.baseItem.isEnabled());
        item(selection, SelectionUnmarkListener.class).doClick();
        assertFalse(table.expandableModel().getPosition(0).isMarked());
    }

    /**
     * Collects one field per visible row, top to bottom, through the table's expandable model. A
     * whole column order can then be compared in one assertion, for example "[U1001, U1001, U1002,
     * U1002]".
     */
    private String column(java.util.function.Function<PortfolioPosition, Object> key) {
        java.util.List<Object> keys = new java.util.ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            keys.add(key.apply(table.expandableModel().getPosition(row)));
        }
        return keys.toString();
    }

    @Test
    public void headersSortTheirColumnsAndTheHeaderMenuByTypeOrUserList() {
        // advisor1's client accounts
        table.sortBy(0);
        assertEquals("[U1001, U1001, U1002, U1002]", column(PortfolioPosition::getAccount));
        // Sorting the same column a second time reverses the order.
        table.sortBy(0);
        assertEquals("[U1002, U1002, U1001, U1001]", column(PortfolioPosition::getAccount));
        table.sortBy(2);
        assertEquals("[40.0, 50.0, 60.0, 120.0]", column(PortfolioPosition::getQuantity));
        // the same contract in two accounts is two positions
        table.sortBy(4);
        assertEquals("[8500.0, 11400.0, 16400.0, 22800.0]", column(PortfolioPosition::getMarketValue));

        // Sort mode 2 takes a user list of position numbers, so positions 4 and 3 come first in
        // the listed order. The header menu's first item then sets the controller back to mode 0.
        table.setSortMode(2, Arrays.asList("4", "3"));
        assertEquals(4, table.expandableModel().getPosition(0).getPositionNumber());
        assertEquals(3, table.expandableModel().getPosition(1).getPositionNumber());
        ((JMenuItem) table.sortMenu().getComponent(0)).doClick();
        assertEquals(0, controller.getSortMode());
    }

    @Test
    public void traderSeesItsOwnAccountAndSortByTypeSetsTheCallApart() throws Exception {
        // After switching to trader1 and filling on the server, reload shows trader1's own
        // account. Sort mode 1 then puts the option position ahead of the stock, and that option's
        // ticker reports a strike of 170.
        jclient.ClientContext.getInstance().loginManager().signIn("trader1");
        AccountServer.getInstance().fill("U1234567", "Core", 265598, '1', 10, 190);
        controller.reload();
        table.setSortMode(1, null);
        assertEquals("[U1234567 IBM_270115C170 2.0, U1234567 AAPL 10.0]", controller.getPositions().toString());
        assertEquals(170, controller.getPositions().get(0).getTicker().getStrike(), 0);
    }

    @Test
    public void modelColumnsOfTheInvestmentTypesTakeAmountsAndPercents() {
        // positions 22800 + 11400 (AAPL), 8500 (IBM) and 16400 (MSFT): 59100
        table.showModel(portfolio.PortfolioPageModelsSupport.InvestmentType.Invest);
        // Entering 5910 as the Invest amount in column 10 of row 0 gives 10 in column 11 after
        // reload, because 5910 / 59100 * 100 = 10.
        table.setValueAt("5910", 0, 10);
        controller.reload();
        assertEquals(jutils.StringUtils.formatAmount(10), table.getValueAt(0, 11));
        table.showModel(portfolio.PortfolioPageModelsSupport.InvestmentType.Rebalance);
        // each row its own share
        assertEquals(jutils.StringUtils.formatAmount(22800 / 59100.0 * 100), table.getValueAt(0, 11));
        assertEquals(jutils.StringUtils.formatAmount(11400 / 59100.0 * 100), table.getValueAt(1, 11));
        table.setRowSelectionInterval(2, 2);
        // With only row 2 selected, SingleInvest makes just that row's amount cell in column 10
        // editable. Row 0 and the percent column 11 stay read-only.
        table.showModel(portfolio.PortfolioPageModelsSupport.InvestmentType.SingleInvest);
        assertEquals("IBM", table.expandableModel().getPosition(2).getName());
        assertTrue(table.isCellEditable(2, 10));
        assertFalse(table.isCellEditable(0, 10) || table.isCellEditable(2, 11));
        // both model headers sort by the row's model value: IBM's 50% is 29550
        table.showModel(portfolio.PortfolioPageModelsSupport.InvestmentType.Rebalance);
        table.sortBy(11);
        assertEquals("[8500.0, 11400.0, 16400.0, 22800.0]", column(PortfolioPosition::getMarketValue));
        // After the column 11 sort, row 0 is IBM with 8500. Setting it to 50% gives 29550, more
        // than any market value, so sorting column 10 moves IBM to the end.
        table.setValueAt("50", 0, 11);
        table.sortBy(10);
        assertEquals("[11400.0, 16400.0, 22800.0, 8500.0]", column(PortfolioPosition::getMarketValue));
        // Clearing the model removes both model columns and leaves 10.
        table.showModel(null);
        assertEquals(10, table.getColumnCount());
    }

    @Test
    public void refreshTaskAsksOnceForTheWorkingOrdersPrices() {
        // Overriding hasActiveOrders makes the refresh task take its working-order path. Two runs
        // must still leave a single price type recorded, so the request is made only once.
        PortfolioController tracking = new PortfolioController() {
            @Override
            public boolean hasActiveOrders() {
                return true;
            }
        };
        new PortfolioRefreshTask(tracking).run();
        new PortfolioRefreshTask(tracking).run();
        assertTrue(tracking.getClient().getAccount().getLoadState().isOrderBackOk());
        assertEquals(Arrays.asList(12), tracking.realTimePrice.getTypes());
    }
}
