package veldaren.wrapper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

import obtator.jutils.RuntimeSwitches;

/**
 * Simple class, a JPanel with a bolded label at the top and any Component as content below.
 */
public class LabelPanel extends JPanel {

    public String getLabelText() {
		return label.getText();
	}

	public void setLabelText(String text) {
		this.label.setText(text);
	}
    
    private JLabel  label = new JLabel();
    
    /**
     * Overwrites any text set through setLabelText or the constructor.
     */
    public void setTag(Tag tag){
    	label.setText(tag.getLabel());
    }

    /**
     * Constructor
     */
    public LabelPanel() {
        this("");
    }

    /**
     * Constructor
     * 
     * @param label the String to display
     */
    public LabelPanel(String label) {
        // The count is read before the label is built; a nonzero value only increments
        // RuntimeSwitches.counter.
        int guard = MouseEventAdapter.activeCount;
        setLabelText(label);
        // Bold is derived from the label's current font, so size and family are kept.
        this.label.setFont(this.label.getFont().deriveFont(java.awt.Font.BOLD));
        this.setLayout(new BorderLayout());

        add(this.label, BorderLayout.NORTH);
        if (guard != 0) {
            RuntimeSwitches.counter++;
        }
    }

    /**
     * Add content Component to the JPanel
     * 
     * @param child the Component to add
     * @return this instance
     */
    public LabelPanel addContent(Component child) {
        // Replaces any previous CENTER child, since BorderLayout holds one component per region.
        add(child, BorderLayout.CENTER);
        return this;
    }
}
