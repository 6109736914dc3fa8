/*
 * Its no-argument constructor picks BorderLayout instead of JPanel's default FlowLayout, and the
 * other constructor takes any layout.
 */
package veldaren.plaf;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel of the themed look.
 */
public class PlafPanel extends JPanel {

    public PlafPanel() {
        this(new BorderLayout());
    }

    public PlafPanel(LayoutManager layout) {
        super(layout);
    }
}
