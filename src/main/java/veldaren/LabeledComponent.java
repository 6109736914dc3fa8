package veldaren;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A component between a label and a unit: "Label: [field] unit".
 */
public class LabeledComponent extends JPanel {

    public LabeledComponent(String label, String separator, Component component, String unit) {
        super(new FlowLayout(FlowLayout.LEADING, 2, 0));
        // A null separator adds nothing to the label, and a null unit adds no label at all.
        add(new JLabel(label + (separator == null ? "" : separator)));
        add(component);
        if (unit != null) {
            add(new JLabel(unit));
        }
    }
}
