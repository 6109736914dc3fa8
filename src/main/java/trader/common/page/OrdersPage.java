/*
 * Shows the session's orders as a title bar with a filter box over a table whose last column holds
 * each order's inline view. Each refresh reads every order from the client's order manager, wraps
 * it in a cached entry, keeps the entries the selected filter accepts, binds waiting hedge legs,
 * replaces the model's rows and then sizes each row to its view. Refresh is started by filter
 * changes through the page's listener registry, by single-row model updates and by order manager
 * callbacks, the last two queued on the event thread. handle shows a summary of a previewed order,
 * and dispose detaches the page from the order manager.
 */
package trader.common.page;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;

import feature.inline.InlineViewManager;

import jclient.BoundOrderEntry;
import jclient.ClientContext;
import jclient.MarginOrderEntry;
import jclient.Order;
import jclient.OrderBinding;
import jclient.OrderChangeListener;
import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

import jfix.Sides;

import jtable.basic.JtsTable;
import jtable.inline.InlineCell;

import trader.common.hotkey.HotkeyHandler;

/**
 * The orders page: the session's orders in a table with an inline view under the orders that
 * have one, the rows chosen by a filter in the title bar. Hedge legs wait in the page's item list
 * until they are bound to their order.
 */
public class OrdersPage extends JPanel implements HotkeyHandler {

    /**
     * Insertion order sets the order of the filter box's entries; the "All" key maps to null,
     * which means no filtering.
     */
    private static final Map<String, RowFilter> FILTERS = new LinkedHashMap<>();

    static {
        FILTERS.put("All", null);
        FILTERS.put("With data", new HasDataFilter());
        FILTERS.put("Shown", new HiddenRowFilter());
        FILTERS.put("Enabled", new InvertedStateFilter());
        FILTERS.put("Margin, not active", new MarginRowFilter());
        FILTERS.put("Validated", new ValidatedRowFilter());
    }

    private final OrdersTableModel model = new OrdersTableModel();
    /**
     * The model is asked for an editor with the model index, so a moved column still finds its own
     * editor; when it gives null, JTable's usual lookup applies.
     */
    private final JtsTable table = new JtsTable(model) {
        @Override
        public javax.swing.table.TableCellEditor getCellEditor(int row, int column) {
            javax.swing.table.TableCellEditor own = model.getCellEditor(row, convertColumnIndexToModel(column));
            return own != null ? own : super.getCellEditor(row, column);
        }
    };
    private final InlineViewManager viewManager = new InlineViewManager();
    private final InlineViewCell inlineCell = new InlineViewCell(viewManager, model);
    private final ListenerRegistry registry = new ListenerRegistry();
    private final PageItemList pageItems = new PageItemList();
    private final RowContext rowContext = new RowContext();
    private final Map<Order, OrderEntry> entries = new LinkedHashMap<>();
    private final JComboBox<String> filterBox = new JComboBox<>(FILTERS.keySet().toArray(new String[0]));
    private final OrderChangeListener orderListener;
    private Order lastPreviewed;

    public OrdersPage() {
        super(new BorderLayout());
        // The model needs the table before any editor is asked for, because boolean order columns
        // build their editor on it.
        model.setTable(table);
        table.getColumnModel().getColumn(OrdersTableModel.INLINE).setCellRenderer(inlineCell);
        table.getColumnModel().getColumn(OrdersTableModel.INLINE).setCellEditor(inlineCell);
        table.getColumnModel().getColumn(OrdersTableModel.INLINE).setPreferredWidth(420);
        // Only the order column set's columns, from just after the order's fields up to the inline
        // column, get width 60; with three order column ids that would be columns 5 to 7.
        for (int i = OrdersTableModel.COLUMNS.length; i < OrdersTableModel.INLINE; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(60);
        }
        JLabel title = new JLabel("Orders");
        TitleBar titleBar = new TitleBar(this, title, filterBox);
        // The box does not refresh the page directly: its change goes out as a FILTER_CHANGED
        // event, and the registry listener added next turns that event into a refresh, so other
        // listeners hear the change too.
        filterBox.addActionListener(e -> registry.notifyListeners(new PageEvent(this, PageEvent.FILTER_CHANGED)));
        registry.addListener(event -> {
            if (event.getType() == PageEvent.FILTER_CHANGED) {
                refresh();
            }
        });
        add(titleBar, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // An edit through setValueAt fires a one-row update, and that update refreshes the page.
        // The fireTableDataChanged in refresh reports lastRow as Integer.MAX_VALUE, which fails
        // the range check, so a refresh does not start another one.
        model.addTableModelListener(e -> {
            // a row's view hidden or shown again
            if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getLastRow() < model.getRowCount()) {
                SwingUtilities.invokeLater(this::refresh);
            }
        });
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            @Override
            public void columnMarginChanged(ChangeEvent e) {
                // Views wrap at the inline column's width, so heights are measured again after a
                // resize; the call is deferred until the current resize event has been handled.
                SwingUtilities.invokeLater(OrdersPage.this::updateRowHeights);
            }

            @Override
            public void columnAdded(TableColumnModelEvent e) {
            }

            @Override
            public void columnRemoved(TableColumnModelEvent e) {
            }

            @Override
            public void columnMoved(TableColumnModelEvent e) {
            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
        orderListener = new OrderChangeListener() {
            @Override
            public void onOrderStatus(Order order, boolean active) {
            }

            @Override
            public void onOrderChanged(Order order) {
                // refresh works on Swing components, so it is queued on the event dispatch thread
                // instead of running inside the callback.
                SwingUtilities.invokeLater(OrdersPage.this::refresh);
            }

            @Override
            public void onOrdersReset() {
                SwingUtilities.invokeLater(OrdersPage.this::refresh);
            }
        };
        // The listener stays registered for the life of the page; dispose removes it so that the
        // order manager stops refreshing a discarded page.
        ClientContext.getInstance().getOrderManager().addListener(orderListener);
        // Fills the table once at construction, before any order event arrives.
        refresh();
    }

    public ListenerRegistry getRegistry() {
        return registry;
    }

    public JtsTable getTable() {
        return table;
    }

    public jtable.layout.InlineColumn getModel() {
        return model;
    }

    public InlineViewManager getViewManager() {
        return viewManager;
    }

    PageItemList getPageItems() {
        return pageItems;
    }

    RowContext getRowContext() {
        return rowContext;
    }

    public JComboBox<String> getFilterBox() {
        return filterBox;
    }

    public Order getLastPreviewed() {
        return lastPreviewed;
    }

    /**
     * Each order keeps the same entry across refreshes, so the row object, and the inline view
     * kept for it, remain the same while the order is listed.
     */
    private OrderEntry entryFor(Order order) {
        OrderEntry entry = entries.get(order);
        if (entry == null) {
            // An order that has both a hedge type and a parent becomes a bound leg, and it waits
            // in pageItems until a refresh finds an entry for its parent.
            if (order.getHedgeType() != null && order.getParent() != null) {
                entry = new BoundOrderEntry(order, new OrderBinding());
                pageItems.addUnique(entry);
            } else {
                // a short sale borrows on margin
                entry = order.isShortOrder() || order.isShortSale() ? new MarginOrderEntry(order)
                        : new StandardOrderEntry(order);
            }
            entries.put(order, entry);
        }
        return entry;
    }

    /**
     * Shows the orders the filter accepts, each with its inline view.
     */
    public void refresh() {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        // The lookup uses the box's label, so a label and its filter must carry the same key in
        // FILTERS.
        RowFilter filter = FILTERS.get((String) filterBox.getSelectedItem());
        List<OrderEntry> rows = new ArrayList<>();
        for (Order order : ClientContext.getInstance().getOrderManager().getOrders()) {
            OrderEntry entry = entryFor(order);
            // Updated before filtering, so the filter judges the entry's current order data.
            entry.update();
            if (filter == null || filter.accept(entry, rowContext)) {
                rows.add(entry);
            }
        }
        // hedge legs whose order's row is on the page are bound to it and wait no more
        for (OrderEntry leg : new ArrayList<>(pageItems)) {
            // The loop walks a copy because legs are removed from pageItems inside it. The parent
            // is looked up among all entries made so far, and a leg whose parent has no entry yet
            // stays for a later refresh.
            OrderEntry parent = entries.get(leg.getOrder().getParent());
            if (parent != null) {
                ((BoundOrderEntry) leg).getBinding().bind(parent);
                pageItems.remove(leg);
            }
        }
        // The view manager is told of each row that leaves the page, whether filtered out or gone,
        // before the model is cleared; rows that stay keep their views.
        for (OrderEntry old : new ArrayList<>(model.getRows())) {
            if (!rows.contains(old)) {
                viewManager.rowRemoved(old);
            }
        }
        model.clearRows();
        for (OrderEntry row : rows) {
            model.addRow(row);
        }
        // A single data-changed event follows once the whole new row list is in place.
        model.fireTableDataChanged();
        for (int i = 0; i < rows.size(); i++) {
            // The check comes before getUpdatedView, so onAddedToTable is called only for a view
            // that getView did not already return. Every view then gets its current row index,
            // because the indexes shift between refreshes.
            boolean existed = viewManager.getView(model, rows.get(i)) != null;
            JComponent view = viewManager.getUpdatedView(model, rows.get(i));
            if (view instanceof InlineCell) {
                if (!existed) {
                    ((InlineCell) view).onAddedToTable();
                }
                ((InlineCell) view).setRowIndex(i);
            }
        }
        updateRowHeights();
        // again once the views have taken their items
        SwingUtilities.invokeLater(this::updateRowHeights);
        // Listeners hear ROWS_CHANGED only after the rows and the first height pass are in place.
        registry.notifyListeners(new PageEvent(this, PageEvent.ROWS_CHANGED));
    }

    /**
     * Makes each row as high as its inline view at the view column's width, where it is shown.
     */
    private void updateRowHeights() {
        int width = table.getColumnModel().getColumn(OrdersTableModel.INLINE).getWidth();
        for (int i = 0; i < model.getRowCount(); i++) {
            JComponent view = inlineCell.viewOf(model.getRowObject(i));
            // 20 pixels is the floor: a row without a view, or with a shorter view, is 20 high,
            // while a view preferring 56 makes its row 56.
            int height = 20;
            if (view != null) {
                // The view keeps its height but takes the column's width, so a layout that wraps
                // by width computes its preferred height for that width.
                view.setSize(width, view.getHeight());
                layOut(view);
                view.invalidate();
                height = Math.max(height, view.getPreferredSize().height);
            }
            // Only changed heights are set, because every setRowHeight makes the table revalidate
            // and repaint.
            if (table.getRowHeight(i) != height) {
                table.setRowHeight(i, height);
            }
        }
    }

    /**
     * Lays out the tree from the top down, so each child has its size before its own children are
     * placed and the preferred sizes read afterwards reflect the new layout.
     */
    private static void layOut(Container container) {
        container.invalidate();
        container.doLayout();
        for (Component child : container.getComponents()) {
            if (child instanceof Container) {
                layOut((Container) child);
            }
        }
    }

    /**
     * The preview of an order handed over by an inline view's toolbar: the order's summary.
     */
    @Override
    public void handle(Component source, Object target) {
        if (target instanceof Order) {
            // Remembered even when the page is hidden, so getLastPreviewed always gives the latest
            // preview.
            lastPreviewed = (Order) target;
            Order order = lastPreviewed;
            // Any side other than SELL reads as Buy, and the symbol is left blank when the order
            // has no instrument. The value is quantity times limit price, so 100 at 2.5 gives 250.
            String text = (order.getSide() == Sides.SELL ? "Sell " : "Buy ") + order.getQuantity() + " "
                    + (order.getInstrument() == null ? "" : order.getInstrument().getSymbol()) + " at "
                    + order.getLimitPrice() + ", value " + order.getQuantity() * order.getLimitPrice();
            // The dialog appears only while the page is on screen, and it is queued, so handle
            // returns before the modal dialog blocks.
            if (isShowing()) {
                SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, text, "Preview",
                        JOptionPane.INFORMATION_MESSAGE));
            }
        }
    }

    /**
     * Rows that a refresh had already dropped were reported through rowRemoved then, so only the
     * current rows' views are removed here.
     */
    public void dispose() {
        ClientContext.getInstance().getOrderManager().removeListener(orderListener);
        for (OrderEntry row : model.getRows()) {
            viewManager.removeComponent(row);
        }
    }
}
