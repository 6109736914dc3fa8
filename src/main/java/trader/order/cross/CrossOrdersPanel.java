/*
 * Builds cross orders from an entry row and keeps them in a data model that the list below
 * mirrors. Add checks the fields, turns them into an order with the row manager's cross type,
 * appends it to the model, redraws the list and clears the row. The row manager holds a source
 * order whose attribute follows the attribute box; reset gives it a fresh one after each add.
 */
package trader.order.cross;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jfix.FixCrossType;

import norrivio.attribs.CrossType;

import trader.common.tag.LabelTag;
import trader.common.tag.TagContext;
import trader.order.cross.xml.CrossOrdersData;
import trader.order.cross.xml.OrderLiquidityData;

/**
 * Enters cross orders: symbol, side, size, price, order attribute and cross type; the orders
 * entered are listed below.
 */
class CrossOrdersPanel extends JPanel
{
    private final JTextField input = new JTextField(8);
    private final JComboBox<String> sideBox = new JComboBox<>(new String[] {"BUY", "SELL"});
    private final JTextField quantityField = new JTextField("100", 5);
    private final JTextField priceField = new JTextField(6);
    private final JComboBox<String> attributeBox = new JComboBox<>(new String[] {"CUSTOMER", "FIRM"});
    private final SparseRowManager rowManager = new SparseRowManager(new CrossType("Customer cross", "CUSTOMER"));
    private final ComponentSelection list = new ComponentSelection();
    private CrossOrdersData model = new CrossOrdersData();
    private final DefaultListModel<String> shown = new DefaultListModel<>();
    private final JLabel status = new JLabel(" ");

    CrossOrdersPanel()
    {
        super(new BorderLayout());
        JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
        entry.add(input);
        entry.add(sideBox);
        entry.add(quantityField);
        entry.add(priceField);
        entry.add(attributeBox);
        entry.add(rowManager);
        JButton add = new JButton("Add");
        add.addActionListener(e -> addOrder());
        entry.add(add);
        entry.add(new JButton(new ClearOrderAction(this, new TagContext(new LabelTag("Clear")), null)));
        attributeBox.addActionListener(e -> {
            // The source is the one reset last gave the row manager; the repaint lets the row show
            // the new attribute.
            SparseRowManager.getSource(rowManager).setAttributeValue((String) attributeBox.getSelectedItem());
            rowManager.repaint();
        });
        add(entry, BorderLayout.NORTH);
        add(new JScrollPane(new JList<>(shown)), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        // Runs after the boxes are filled, so the row manager has a source before the attribute
        // listener can write to it.
        reset(this);
    }

    /** Adds the order entered to the list; a symbol, a quantity above 0 and a price not below 0 are needed. */
    void addOrder()
    {
        if (input.getText().trim().isEmpty())
            return;
        OrderLiquidityData order = new OrderLiquidityData();
        order.setSymbol(input.getText().trim().toUpperCase());
        // Side is kept as a character: the first choice, BUY, is '1', SELL is '2'.
        order.setSide(sideBox.getSelectedIndex() == 0 ? '1' : '2');
        try
        {
            order.setQuantity(Integer.parseInt(quantityField.getText().trim()));
            // An empty price means 0; a quantity that is not a number stops here before the price
            // is read.
            order.setPrice(priceField.getText().trim().isEmpty() ? 0 : Double.parseDouble(priceField.getText().trim()));
        }
        catch (NumberFormatException e)
        {
            status.setText("The quantity and the price must be numbers");
            return;
        }
        // Quantity is checked first: quantity 0 with price -1 shows only the quantity message.
        if (order.getQuantity() <= 0 || order.getPrice() < 0)
        {
            status.setText(order.getQuantity() <= 0 ? "The quantity must be above 0" : "The price can't be below 0");
            return;
        }
        status.setText(" ");
        order.setAttributeValue((String) attributeBox.getSelectedItem());
        // The cross type stored is the name of the FixCrossType chosen in the row manager's box.
        order.setCrossType(((FixCrossType) rowManager.getTypeBox().getSelectedItem()).name());
        model.add(order);
        showModel();
        // Reset clears symbol and price and sets BUY but keeps quantity and attribute, so several
        // orders of one size can be added in a row.
        reset(this);
    }

    void setModel(CrossOrdersData data)
    {
        model = data;
        showModel();
    }

    private void showModel()
    {
        shown.clear();
        for (int i = 0; i < model.size(); i++)
        {
            OrderLiquidityData o = model.getOrderAt(i);
            // Side '1', 100 of ABC at 10.5, CUSTOMER gives "BUY 100 ABC @ 10.5 CUSTOMER" and then
            // the cross type; any side but '1' reads SELL.
            shown.addElement((o.getSide() == '1' ? "BUY " : "SELL ") + o.getQuantity() + " " + o.getSymbol() + " @ "
                    + o.getPrice() + " " + o.getAttributeValue() + " " + o.getCrossType());
        }
    }

    /** Empties the entry fields; the order being entered starts anew. */
    static void reset(CrossOrdersPanel panel)
    {
        panel.input.setText("");
        panel.priceField.setText("");
        panel.sideBox.setSelectedIndex(0);
        OrderLiquidityData source = new OrderLiquidityData();
        source.setAttributeValue((String) panel.attributeBox.getSelectedItem());
        panel.rowManager.setSource(source);
    }

    static ComponentSelection getList(CrossOrdersPanel panel)
    {
        return panel.list;
    }

    static JTextField getInput(CrossOrdersPanel panel)
    {
        return panel.input;
    }

    static CrossOrdersData getModel(CrossOrdersPanel panel)
    {
        return panel.model;
    }
}
