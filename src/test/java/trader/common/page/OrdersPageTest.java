/*
 * Tests the orders page against the shared order manager from ClientContext: filter switching,
 * inline editing of order attribute columns, and separate checks of the row filters, PageItemList
 * and TitleBar layout. The @Before method empties the manager's order list on the event thread so
 * each test counts only its own orders, and @After disposes whatever page the test built. Page
 * construction and model edits run inside SwingWait.onEdt, and the assertions read the state
 * afterwards.
 */
package trader.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.BoundOrderEntry;
import jclient.ClientContext;
import jclient.Instrument;
import jclient.MarginOrderEntry;
import jclient.Order;
import jclient.OrderBinding;
import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

import jfix.FixOrderState;
import jfix.ItemType;

import veldaren.SwingWait;

public class OrdersPageTest {

    /**
     * JUnit creates a fresh instance for each test, so this stays null in tests that build no page
     * and end skips disposal.
     */
    private OrdersPage page;

    /**
     * Every test order is an IBM stock on NYSE in USD; only the quantity varies.
     */
    private static Order order(int quantity) {
        Order order = new Order();
        order.setInstrument(new Instrument("IBM", ItemType.STOCK, "NYSE", "USD"));
        order.setQuantity(quantity);
        return order;
    }

    @Before
    public void start() throws Exception {
        SwingWait.onEdt(() -> ClientContext.getInstance().getOrderManager().getOrders().clear());
    }

    @After
    public void end() throws Exception {
        if (page != null) {
            SwingWait.onEdt(() -> page.dispose());
        }
    }

    @Test
    public void eachFilterShowsItsOwnRowsAndTheRegistryHearsTheChange() throws Exception {
        // Six orders: valid (100), empty (0), hedged (a hedge type but no parent), leg (a hedge
        // type with valid as parent), shortSale, and sent, which goes through send instead of add.
        Order valid = order(100);
        Order empty = order(0);
        Order hedged = order(50);
        hedged.setHedgeType("Delta");
        Order leg = order(40);
        leg.setHedgeType("Delta");
        leg.setParent(valid);
        Order shortSale = order(20);
        shortSale.setSide('5');
        Order sent = order(30);
        List<PageEvent> events = new ArrayList<>();
        SwingWait.onEdt(() -> {
            for (Order o : new Order[] {valid, empty, hedged, leg, shortSale}) {
                ClientContext.getInstance().getOrderManager().add(o);
            }
            ClientContext.getInstance().getOrderManager().send(sent);
            page = new OrdersPage();
            // The listener is attached before any filter change so it hears each one.
            page.getRegistry().addListener(events::add);
            // Hides the view of the row at index 0 before any filter counts are taken.
            page.getModel().hideView(page.getModel().getRowObject(0));
        });
        assertEquals("the leg is bound to its order's row; a hedge-typed order without parent is no leg", 0,
                page.getPageItems().size());
        String[] filters = {"All", "With data", "Shown", "Enabled", "Margin, not active", "Validated"};
        // rows[i] is the row count expected under filters[i]; all six orders appear under "All".
        int[] rows = {6, 4, 3, 5, 1, 3};
        for (int i = 0; i < filters.length; i++) {
            // The element is copied into its own local because the lambda cannot capture the
            // changing loop index.
            String filter = filters[i];
            SwingWait.onEdt(() -> page.getFilterBox().setSelectedItem(filter));
            assertEquals(filter, rows[i], page.getModel().getRowCount());
        }
        assertTrue(events.stream().anyMatch(e -> e.getType() == PageEvent.FILTER_CHANGED));
    }

    @Test
    public void orderAttributeColumnsAreEditedInPlaceAndRefuseInvalidValues() throws Exception {
        Order order = order(100);
        order.setAccount(new jalrotor.def.AccountSpec("U1001"));
        List<Object> events = new ArrayList<>();
        // Collects every dispatched event so the refused edit below can be seen as the most recent
        // one.
        ClientContext.getInstance().getEventDispatcher().addListener(events::add);
        SwingWait.onEdt(() -> {
            ClientContext.getInstance().getOrderManager().add(order);
            page = new OrdersPage();
        });
        OrdersTableModel model = (OrdersTableModel) page.getModel();
        // Columns are located by layout id rather than position, and their names are checked
        // below.
        int openClose = column(model, 3606);
        int hidden = column(model, 3603);
        int optionAccount = column(model, 3605);
        // INLINE must equal the index of the last column.
        assertEquals(model.getColumnCount() - 1, OrdersTableModel.INLINE);
        assertEquals(java.util.Arrays.asList("Create OMS ticket", "Hidden", "NYSE priority", "Open/close", "Option account"),
                java.util.Arrays.asList(model.getColumnName(column(model, 3602)), model.getColumnName(hidden),
                        model.getColumnName(column(model, 3604)), model.getColumnName(openClose), model.getColumnName(optionAccount)));
        SwingWait.onEdt(() -> {
            // The edit goes through the cell editor's combo box: choosing "CLS" and storing that
            // selection makes the cell read "C".
            javax.swing.JComboBox<?> choices = (javax.swing.JComboBox<?>) ((javax.swing.DefaultCellEditor) model.getCellEditor(0,
                    openClose)).getComponent();
            choices.setSelectedItem("CLS");
            model.setValueAt(choices.getSelectedItem(), 0, openClose);
            assertTrue(model.getCellEditor(0, hidden) != null);
            model.setValueAt("Y", 0, hidden);
            // "Q" does not match the order's account U1001, so the attribute stays absent and the
            // last event is an EditErrorEvent; storing "U1001" afterwards is accepted.
            model.setValueAt("Q", 0, optionAccount);
        });
        assertEquals("C", model.getValueAt(0, openClose));
        assertEquals("Y", order.getAttributes().get(norrivio.attribs.Hidden.class).getVal());
        assertEquals(null, order.getAttributes().get(norrivio.attribs.OptionAcctAttrib.class));
        assertTrue(events.get(events.size() - 1) instanceof trader.order.proc.EditErrorEvent);
        SwingWait.onEdt(() -> model.setValueAt("U1001", 0, optionAccount));
        assertEquals("U1001", model.getValueAt(0, optionAccount));
    }

    /**
     * Returns the model index of the first column whose layout column carries the id, skipping
     * columns with no layout column; an unknown id fails the test.
     */
    private static int column(OrdersTableModel model, int id) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getLayoutColumn(i) != null && model.getLayoutColumn(i).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no column " + id);
    }

    @Test
    public void rowFiltersJudgeEntriesByKindDataStateAndValidation() {
        RowContext context = new RowContext();
        StandardOrderEntry standard = new StandardOrderEntry(order(100));
        MarginOrderEntry margin = new MarginOrderEntry(order(100));
        // A standard entry counts as having data and a margin entry does not; once disabled, the
        // standard entry fails the inverted state filter.
        assertTrue(new HasDataFilter().accept(standard, context));
        assertFalse(new HasDataFilter().accept(margin, context));
        standard.setDisabled(true);
        assertFalse(new InvertedStateFilter().accept(standard, context));
        // The margin filter keeps a margin entry until its order's state becomes NEW.
        assertTrue(new MarginRowFilter().accept(margin, context));
        margin.getOrder().setState(FixOrderState.NEW);
        assertFalse("active margin orders are dropped", new MarginRowFilter().accept(margin, context));
        // VALID and WARNING are combined into one state, which the validated filter rejects.
        context.setValidationState(standard, RowContext.VALID | RowContext.WARNING);
        assertFalse("only a state of exactly 1 passes", new ValidatedRowFilter().accept(standard, context));
    }

    @Test
    public void pageItemsTakeOnlyUnboundBoundEntries() {
        PageItemList items = new PageItemList();
        OrderBinding binding = new OrderBinding();
        BoundOrderEntry leg = new BoundOrderEntry(order(10), binding);
        // addUnique returns the insert index (0) for a bound entry whose binding has no entry yet,
        // and -1 for a standard entry.
        assertEquals(0, items.addUnique(leg));
        assertEquals(-1, items.addUnique(new StandardOrderEntry(order(10))));
        binding.bind(new OrderEntry(order(10)));
        // Once the binding holds an entry, another entry on that binding is refused at any
        // position.
        assertEquals(-1, items.addUniqueAt(0, new BoundOrderEntry(order(10), binding)));
    }

    @Test
    public void titleBarCentersItsTitleOverTheHostAndRightAlignsTheFilter() throws Exception {
        JLabel center = new JLabel("Orders");
        JLabel right = new JLabel("filter");
        javax.swing.JPanel host = new javax.swing.JPanel();
        host.setSize(600, 300);
        TitleBar bar = new TitleBar(host, center, right);
        bar.setSize(600, 30);
        bar.doLayout();
        // With host and bar 600 wide, a 50-pixel title would sit at x = 275; the filter ends 15
        // pixels short of the right edge and sits one pixel lower than the title.
        assertEquals((600 - center.getPreferredSize().width) / 2, center.getX());
        assertEquals(600 - right.getPreferredSize().width - 15, right.getX());
        assertEquals(center.getY() + 1, right.getY());
    }
}
