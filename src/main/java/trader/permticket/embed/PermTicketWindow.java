package trader.permticket.embed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.OrderRow;
import jclient.StandardOrderEntry;

import jcolumn.Column;


import jtable.basic.TextRenderer;

import standin.AccountServer;

import trader.common.hotkey.HotkeyManager;
import trader.extendedentry.attached.AttachedOrdersController;
import trader.permticket.flowline.FlowLineCellRenderer;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableColumnModel;
import veldaren.table.sparse.SparseTableModel;

/**
 * The permanent ticket: a side chosen with Buy or Sell stays fixed; the order for the symbol,
 * size and price gets its attached orders (profit taker and stop loss by the user's preset) and
 * is sent with them. The orders show as flow line rows of a sparse table, each cell widened by
 * its decoration.
 */
public class PermTicketWindow extends JFrame implements trader.common.hotkey.HotkeyHandler {

    private final TicketTable table = new TicketTable();
    private final SparseTableModel cells = new SparseTableModel();
    private final SparseTable grid = new SparseTable(cells, new SparseTableColumnModel());
    private final FlowLineCellRenderer renderer = new FlowLineCellRenderer();
    private final AttachedOrdersController controller = new AttachedOrdersController(table, new HotkeyManager());
    private final JTextField symbolField = new JTextField(8);
    private final JTextField quantityField = new JTextField("100", 5);
    private final JTextField priceField = new JTextField(7);
    private final JLabel status = new JLabel(" ");
    private Order order;
    /** The rows are drawn anew when the state of one of their orders changes. */
    private final jclient.OrderChangeListener redraw = new jclient.OrderChangeListener() {
        @Override
        public void onOrderStatus(Order changed, boolean active) {
            javax.swing.SwingUtilities.invokeLater(() -> {
                if (table.getOrders().contains(changed)) {
                    showRows(table.getOrders().get(0));
                }
            });
        }

        @Override
        public void onOrderChanged(Order changed) {
        }

        @Override
        public void onOrdersReset() {
        }
    };

    public PermTicketWindow() {
        super("Permanent Ticket");
        table.getModel().getState().setSideFixed(true);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(symbolField);
        top.add(quantityField);
        top.add(priceField);
        JButton buy = new JButton("Buy");
        buy.addActionListener(e -> prepare('1'));
        JButton sell = new JButton("Sell");
        sell.addActionListener(e -> prepare('2'));
        JButton transmit = new JButton("Transmit");
        transmit.addActionListener(e -> transmit());
        top.add(buy);
        top.add(sell);
        top.add(transmit);
        getContentPane().add(top, BorderLayout.NORTH);
        grid.setTableHeader(null);
        ClientContext.getInstance().getHotkeyManager().install(grid);
        getContentPane().add(new JScrollPane(grid), BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        setSize(560, 260);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ClientContext.getInstance().getOrderManager().addListener(redraw);
    }

    @Override
    public void dispose() {
        ClientContext.getInstance().getOrderManager().removeListener(redraw);
        controller.destroy();
        super.dispose();
    }

    /** A mouse hotkey on the rows (Ctrl click buys, Shift click sells) enters the ticket's order on its side. */
    @Override
    public void handle(java.awt.Component source, Object target) {
        if (target instanceof jhotkey.CreateOrderAction) {
            prepare(((jhotkey.CreateOrderAction) target).getSide());
        }
    }

    public TicketTable getTable() {
        return table;
    }

    public SparseTable getGrid() {
        return grid;
    }

    /**
     * Shows the ticket's rows as flow lines: each cell drawn by the flow line renderer, as wide as
     * its value and the room its decoration takes in its own row; mouse hotkeys act on the parent.
     */
    private void showRows(Order parent) {
        table.show(parent);
        cells.clear();
        for (int row = 0; row < table.getRowCount(); row++) {
            OrderRow orderRow = new OrderRow(table.getOrders().get(row), table);
            List<SparseTableModel.Cell> line = new ArrayList<>();
            for (int i = 0; i < table.getColumnCount(); i++) {
                Column column = table.getFlowColumn(i);
                Dimension bounds = new Dimension(75, grid.getRowHeight());
                int decoration = renderer.getDecorationSize(orderRow, column, bounds).getSize().width;
                line.add(new SparseTableModel.Cell(table.getValueAt(row, i), 75 + Math.max(0, decoration), column)
                        .withRenderer((t, value, selected, focus, r, c) -> {
                            TextRenderer text = new TextRenderer();
                            text.setText(value == null ? "" : value.toString());
                            return renderer.getRendererComponent(r, c, orderRow, column, text);
                        }));
            }
            cells.addRow(line);
        }
        cells.fireTableStructureChanged();
        grid.getSparseColumnModel().setContext(new StandardOrderEntry(parent));
    }

    /** Enters the ticket's order on the side and shows it with its attached orders. */
    public Order prepare(char side) {
        AccountServer.Contract c = AccountServer.getInstance().findContract(symbolField.getText().trim());
        if (c == null || priceField.getText().trim().isEmpty()) {
            status.setText("Enter a known symbol and a price");
            return null;
        }
        int quantity;
        double price;
        try {
            quantity = Integer.parseInt(quantityField.getText().trim());
            price = Double.parseDouble(priceField.getText().trim());
        } catch (NumberFormatException e) {
            status.setText("The quantity and the price must be numbers");
            return null;
        }
        if (quantity <= 0 || price <= 0) {
            status.setText(quantity <= 0 ? "The quantity must be above 0" : "The price must be above 0");
            return null;
        }
        Instrument instrument = ClientContext.getInstance().getAccountContext().getInstrument(c.conid);
        order = new Order();
        order.setInstrument(instrument);
        obtator.jclient.login.LoginInfo login = ClientContext.getInstance().loginManager().getLoginInfo();
        order.setAccount(login == null ? null : new AccountSpec(login.getAccountId()));
        order.setQuantity(quantity);
        order.setLimitPrice(price);
        table.getModel().getData().setSide(side);
        controller.setParentOrder(order);
        showRows(order);
        status.setText(" ");
        return order;
    }

    /** Sends the order with its attached orders. */
    public void transmit() {
        if (order == null) {
            return;
        }
        ClientContext.getInstance().getOrderManager().getTransmitter().transmit(order);
        showRows(order);
        status.setText("Sent");
        order = null;
    }
}
