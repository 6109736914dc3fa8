package jcolumn;

import javax.swing.JLabel;

/**
 * Renders a cell whose text is made of several parts.
 */
public class MultiTextRenderer extends JLabel {
}
