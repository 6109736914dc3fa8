/*
 * Builds the order entry form and keeps one draft order together with its row context and order
 * model; newOrder replaces all three and loads them into the contract selector and conditions
 * panels. readFields parses the text fields into the order, reads the order back into the row
 * context and then refills the three-row grid through its column renderers. Create and Transmit
 * both read the fields first and, only when a contract is set, hand the order to the order manager
 * to keep or to send, then start a fresh draft.
 */
package feature.details.order.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import feature.details.common.AttributeSource;
import feature.details.common.RowContext;
import feature.details.common.itr.EntryListener;
import feature.details.order.HolderEntry;
import feature.details.order.QuantityHolder;
import feature.details.order.SelectorEntry;
import feature.details.order.VolatilityHolder;

import jclient.ClientContext;
import jclient.Order;

import norrivio.Attribute;
import norrivio.attribs.holder.ConditionListHolder;
import norrivio.attribs.holder.LimitPriceHolder;

import trader.order.condition.OrderCondition;

import veldaren.CellEditor;
import veldaren.StepCellEditor;

/**
 * The order entry window's content: the contract selector, the order's fields with the grid of
 * quantity, limit price and volatility steps, and the conditions. Create keeps the order (not yet
 * transmitted), Transmit sends it.
 */
public class OrderEntryPanel extends JPanel {

    /**
     * Key of the conditions entry, used both to add it to the model and to find it for the
     * conditions panel.
     */
    private static final String CONDITIONS = "CONDITIONS";

    private final SelectorOrderPanel selectorPanel = new SelectorOrderPanel("Contract");
    private final ConditionalOrderPanel conditionalPanel = new ConditionalOrderPanel();
    private final JComboBox<String> sideBox = new JComboBox<>(new String[] {"BUY", "SELL"});
    private final QuantityCellColumn quantityColumn = new QuantityCellColumn();
    private final JTextField quantityField = new JTextField(8);
    private final JTextField priceField = new JTextField(8);
    private final JTextField volatilityField = new JTextField(6);
    private final JTextField algoField = new JTextField(8);
    private final JTextField benchmarkField = new JTextField(6);
    private final JComboBox<String> hedgeBox = new JComboBox<>(new String[] {"", "Delta", "Beta", "FX"});
    /**
     * renderers, gridNames and cells are parallel arrays indexed by grid row (0 quantity, 1 limit
     * price, 2 volatility); they must keep the same length and order.
     */
    private final ColumnRenderer[] renderers = {quantityColumn, new LimitPriceCellColumn(), new PriceStepsColumn()};
    private final String[] gridNames = {"Quantity", "Limit price", "Volatility"};
    private final CellEditor[] cells = {new StepCellEditor(), new CellEditor(), new CellEditor()};
    private final GridModel gridModel = new GridModel();
    private Order order;
    private RowContext context;
    private OrderModel model;
    /**
     * Volatility is held here, outside the row context, so context.update leaves it alone; only
     * readFields and newOrder set it.
     */
    private final VolatilityHolder volatility = new VolatilityHolder();

    public OrderEntryPanel() {
        super(new BorderLayout());
        // The quantity field takes its document from the quantity column, so that document governs
        // what text can be typed.
        quantityField.setDocument(quantityColumn.createDocument());
        JPanel fields = new JPanel(new GridLayout(0, 4, 4, 2));
        fields.add(new JLabel("Side"));
        fields.add(sideBox);
        fields.add(new JLabel("Quantity"));
        fields.add(quantityField);
        fields.add(new JLabel("Limit price"));
        fields.add(priceField);
        fields.add(new JLabel("Volatility %"));
        fields.add(volatilityField);
        fields.add(new JLabel("Algo strategy"));
        fields.add(algoField);
        fields.add(new JLabel("Benchmark"));
        fields.add(benchmarkField);
        fields.add(new JLabel("Hedge"));
        fields.add(hedgeBox);
        JButton apply = new JButton("Apply");
        apply.addActionListener(e -> readFields());
        fields.add(apply);

        JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.PAGE_AXIS));
        center.add(selectorPanel);
        center.add(fields);
        JTable grid = new JTable(gridModel);
        JScrollPane gridScroll = new JScrollPane(grid);
        gridScroll.setPreferredSize(new java.awt.Dimension(300, 80));
        center.add(gridScroll);
        center.add(conditionalPanel);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton create = new JButton("Create");
        create.addActionListener(e -> createOrder());
        JButton transmit = new JButton("Transmit");
        transmit.addActionListener(e -> transmit());
        buttons.add(create);
        buttons.add(transmit);
        add(center, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // The constructor ends by creating the first draft, so order, context and model are set
        // before the panel is used.
        newOrder();
    }

    /**
     * Starts a new order, empties the fields and loads it into the panels.
     */
    void newOrder() {
        for (JTextField field : new JTextField[] {quantityField, priceField, volatilityField, algoField, benchmarkField}) {
            field.setText("");
        }
        hedgeBox.setSelectedIndex(0);
        // The old order, context and model are dropped, not reused; the panels are loaded with the
        // new ones below.
        order = new Order();
        context = new RowContext(order);
        model = new OrderModel(order);
        // Double.MAX_VALUE is the empty marker, which the row context displays as blank text.
        volatility.setVal(Double.MAX_VALUE);
        model.getEntries().add(new SelectorEntry(EntryListener.BASE_SELECTOR, "Contract"));
        // The conditions entry holds the context's condition list attribute, so the conditions
        // panel edits the same list that readFields copies into the order.
        model.getEntries().add(new HolderEntry(CONDITIONS, "Conditions", context.getAttribute(ConditionListHolder.class)));
        // Both entries must be in the model before the panels look them up by key.
        selectorPanel.load(context, model.getEntries().find(EntryListener.BASE_SELECTOR), model);
        conditionalPanel.load(context, model.getEntries().find(CONDITIONS), model);
        populate();
    }

    /**
     * Takes the fields into the order and fills the grid again.
     */
    void readFields() {
        // Index 1 (SELL) maps to side '2' and anything else to '1'; the row context reads '2' back
        // as SELL.
        order.setSide(sideBox.getSelectedIndex() == 1 ? '2' : '1');
        String quantity = quantityField.getText().trim();
        // An empty quantity is stored as 0, which the row context turns into Integer.MAX_VALUE;
        // non-numeric text throws NumberFormatException with the side already set on the order.
        order.setQuantity(quantity.isEmpty() ? 0 : Integer.parseInt(quantity));
        String price = priceField.getText().trim();
        // An empty price becomes Double.MAX_VALUE, the value shown as blank.
        order.setLimitPrice(price.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(price));
        String vol = volatilityField.getText().trim();
        // Volatility is typed in percent and stored as a fraction: 25 becomes 0.25.
        volatility.setVal(vol.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(vol) / 100);
        order.setAlgoStrategy(algoField.getText().trim().isEmpty() ? null : algoField.getText().trim());
        order.setBenchmark(benchmarkField.getText().trim().isEmpty() ? null : benchmarkField.getText().trim());
        // Index 0 is the blank choice, so it, like no selection (-1), means no hedge.
        order.setHedgeType(hedgeBox.getSelectedIndex() <= 0 ? null : (String) hedgeBox.getSelectedItem());
        // The order's conditions are replaced by the context's list, the one the conditions panel
        // edits.
        order.getConditions().clear();
        for (OrderCondition c : context.getAttribute(ConditionListHolder.class).getValue().getConditions()) {
            order.getConditions().add(c);
        }
        // update reads the order back into the context's attributes before the grid is refilled,
        // so the grid shows the new values; listeners hear of it only while the context is
        // started.
        context.update();
        populate();
    }

    private void populate() {
        // Same row order as renderers and cells; the volatility attribute is the panel's own.
        Attribute[] attributes = {context.getAttribute(QuantityHolder.class), context.getAttribute(LimitPriceHolder.class),
            volatility};
        for (int i = 0; i < renderers.length; i++) {
            Attribute attribute = attributes[i];
            // A fresh local on each pass gives each lambda its own attribute.
            AttributeSource source = () -> attribute;
            // Each cell is cleared and made active before its renderer fills it, so a renderer
            // that sets nothing leaves a blank active cell.
            cells[i].setValue(null, "");
            cells[i].setActive(true);
            renderers[i].populateCell(context, source, cells[i]);
        }
        // One table event redraws every row after all cells are filled.
        gridModel.fireTableDataChanged();
    }

    /**
     * Keeps the order as entered, not transmitted, and starts a new one.
     */
    void createOrder() {
        readFields();
        // Without a contract the order is neither kept nor sent, and the draft and its fields stay
        // as they are.
        if (order.getInstrument() != null) {
            ClientContext.getInstance().getOrderManager().add(order);
            newOrder();
        }
    }

    /**
     * Sends the order as entered and starts a new one.
     */
    void transmit() {
        readFields();
        if (order.getInstrument() != null) {
            // Same guard as createOrder, but the order manager sends the order instead of keeping
            // it.
            ClientContext.getInstance().getOrderManager().send(order);
            newOrder();
        }
    }

    Order getOrder() {
        return order;
    }

    RowContext getContext() {
        return context;
    }

    SelectorOrderPanel getSelectorPanel() {
        return selectorPanel;
    }

    ConditionalOrderPanel getConditionalPanel() {
        return conditionalPanel;
    }

    CellEditor getCell(int row) {
        // row must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        return cells[row];
    }

    JTextField getQuantityField() {
        return quantityField;
    }

    JTextField getPriceField() {
        return priceField;
    }

    JTextField getVolatilityField() {
        return volatilityField;
    }

    /**
     * The grid: each field's display text, or its choices for the volatility steps.
     */
    private class GridModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            return gridNames.length;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            // Column 0 holds the field name, column 1 its value.
            return column == 0 ? "Field" : "Value";
        }

        @Override
        public Object getValueAt(int row, int column) {
            if (column == 0) {
                return gridNames[row];
            }
            CellEditor cell = cells[row];
            // An inactive cell shows blank text.
            if (!cell.isActive()) {
                return "";
            }
            // A cell with choices shows its choices title followed by the choices' string form;
            // otherwise it shows its display text.
            return cell.getChoices() != null ? cell.getChoicesTitle() + " " + cell.getChoices() : cell.getDisplayText();
        }
    }
}
