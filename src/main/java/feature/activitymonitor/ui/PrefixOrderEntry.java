package feature.activitymonitor.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;
import jclient.OrderEntry;

/**
 * A row whose value is shown after a prefix text (such as the side of an attached order).
 */
public class PrefixOrderEntry extends OrderEntry {

    private final String prefix;

    public PrefixOrderEntry(Order order, String prefix) {
        super(order);
        this.prefix = prefix;
    }

    /** The value component with the prefix before it. */
    public JComponent createPrefix(JComponent valueComponent) {
        JPanel panel = new JPanel(new BorderLayout());
        // Transparent so the row's own background, such as selection, shows through.
        panel.setOpaque(false);
        // The prefix keeps its preferred width on the left, and the value fills the rest.
        panel.add(new JLabel(prefix), BorderLayout.WEST);
        panel.add(valueComponent, BorderLayout.CENTER);
        return panel;
    }
}
