package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Holds the link of an item that is not available or not direct, on the disabled background.
 */
class WrapperPanel extends JPanel {

    final ActionLinkPanel owner;

    WrapperPanel(ActionLinkPanel owner) {
        super(new BorderLayout());
        this.owner = owner;
        // Without a disabled background, the panel keeps its default background.
        if (ActionLinkPanel.getDisabledBackground() != null) {
            setBackground(ActionLinkPanel.getDisabledBackground());
        }
    }
}
