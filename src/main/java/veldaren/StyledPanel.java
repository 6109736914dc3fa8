package veldaren;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel painted in the window's style: transparent over its parent's background.
 */
public class StyledPanel extends JPanel {

    public StyledPanel(LayoutManager layout) {
        super(layout);
        // Not opaque, so the parent's background shows through.
        setOpaque(false);
    }
}
