/*
 * Builds a two-column form on a GridBagLayout: each addRow call puts a tag's text as a label in
 * column 0 and its field in column 1 of the next grid row.
 */
package trader.common.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * A form: one row per field, its label on the left.
 */
public class FormPanel extends JPanel {

    /**
     * The next free grid row; it starts at 0 and grows by one per addRow.
     */
    private int rows;

    public FormPanel() {
        super(new GridBagLayout());
    }

    public void addRow(Tag label, Component field) {
        // The label column has weight 0 and is anchored west without stretching.
        add(new JLabel(label.getText()), new GridBagConstraints(0, rows, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        // Weight 1 gives the field column all the extra width, and HORIZONTAL makes the field fill
        // it.
        add(field, new GridBagConstraints(1, rows, 1, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 5), 0, 0));
        rows++;
    }
}
