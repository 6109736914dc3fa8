package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Configure" of an item link's menu: asks the window to configure the item.
 */
class ConfigureListener implements ActionListener {

    final ActionLinkPanel panel;

    ConfigureListener(ActionLinkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reaches the link's context and item through ActionLinkPanel's static accessors, and
        // configures that item.
        ActionLinkPanel.contextOf(panel).configure(ActionLinkPanel.itemOf(panel));
    }
}
