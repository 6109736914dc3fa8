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

    @Before
    public void setUp() {
        AccountServer.reset();
        controller = new PortfolioController();
        controller.reload();
        table = new PortfolioTable(controller);
    }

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
        PositionPopupMenu menu = table.preparePositionMenu(0);
        assertTrue(item(menu, MarkItemListener.class).isEnabled());
        assertFalse(item(menu, UnmarkItemListener.class).isEnabled());
        assertTrue(item(menu, TransferItemListener.class).isEnabled());
        item(menu, MarkItemListener.class).doClick();
        menu = table.preparePositionMenu(0);
        assertFalse(item(menu, MarkItemListener.class).isEnabled());
        assertTrue(item(menu, UnmarkItemListener.class).isEnabled());

        table.setRowSelectionInterval(0, 3);
        SelectionPopupMenu selection = table.prepareSelectionMenu();
        assertTrue(selection.baseItem.isEnabled());
        item(selection, SelectionUnmarkListener.class).doClick();
        assertFalse(table.expandableModel().getPosition(0).isMarked());
    }

    @Test
    public void positionsSortByColumnByUserListAndLeaveUnknownColumnsUnordered() {
        controller.setSortColumn(6, false);
        controller.sort();
        assertEquals("AAPL", table.expandableModel().getPosition(0).getName());
        assertEquals("U1001", table.expandableModel().getPosition(0).getAccount());
        assertEquals("IBM", table.expandableModel().getPosition(3).getName());

        controller.setSortMode(2, Arrays.asList("3"));
        controller.sort();
        assertEquals(3, table.expandableModel().getPosition(0).getPositionNumber());

        controller.setSortMode(0, null);
        controller.setSortColumn(11, true);
        PositionComparator comparator = new PositionComparator(controller, null);
        PortfolioPosition a = table.expandableModel().getPosition(0);
        PortfolioPosition b = table.expandableModel().getPosition(1);
        assertEquals(0, comparator.compare(a, b));
        assertEquals(0, comparator.compare(b, a));
    }

    @Test
    public void refreshTaskAsksOnceForTheWorkingOrdersPrices() {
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
