/*
 * Turns a list of orders into one text line each in a Swing list coloured by the given style.
 * setOrders replaces every line at once. The list is built on the model's own line store, so
 * changes show without further calls.
 */
package trader.order.message;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;

import jclient.Order;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * Lists the orders whose values conflict with the user's presets.
 */
public class MessagePanel {

    /** The orders shown. */
    public static class Model {
        private final DefaultListModel<String> lines = new DefaultListModel<>();

        public void setOrders(List<Order> orders) {
            lines.clear();
            for (Order o : orders) {
                // Side '1' reads as BUY and any other side char reads as SELL. An order without
                // instrument leaves the symbol empty, e.g. "SELL 100  differs from the presets".
                lines.addElement((o.getSide() == '1' ? "BUY " : "SELL ") + o.getQuantity() + " "
                        + (o.getInstrument() == null ? "" : o.getInstrument().getSymbol()) + " differs from the presets");
            }
        }
    }

    private final Model model = new Model();
    private final JList<String> list = new JList<>(model.lines);

    public MessagePanel(WintabColorSchemaStyle style) {
        list.setBackground(style.getBackground());
        list.setForeground(style.getForeground());
    }

    public JComponent getComponent() {
        return list;
    }

    public Model getModel() {
        return model;
    }

    /**
     * Only the lines are cleared; the list and its colours stay.
     */
    public void destroy() {
        model.lines.clear();
    }
}
