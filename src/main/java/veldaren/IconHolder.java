package veldaren;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A row of small icon views.
 */
public class IconHolder extends JPanel {

    public IconHolder() {
        // Icons sit left-aligned, two pixels apart, with no vertical gap.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    }
}
