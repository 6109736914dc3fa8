/*
 * Two check boxes mirror the layout's totals and counts flags: load copies the flags in,
 * hasChanges compares the boxes with them, and store writes both back. The constructor adds only
 * the boxes requested. store still writes both, so a box that is not shown writes back the value
 * it loaded.
 */
package feature.configure.data_holders.layout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jcolumn.Layout;

/** The options of a column layout: totals and counts rows. */
public class LayoutOptionsPanel {

    private final Layout layout;
    private final JCheckBox totals = new JCheckBox("Show totals");
    private final JCheckBox counts = new JCheckBox("Show counts");
    private final JPanel panel = new JPanel();

    public LayoutOptionsPanel(Layout layout, boolean showTotals, boolean showCounts) {
        this.layout = layout;
        if (showTotals) {
            panel.add(totals);
        }
        if (showCounts) {
            panel.add(counts);
        }
        // Loading here makes hasChanges false until the user changes a box.
        load();
    }

    public JComponent optionsComponent() {
        return panel;
    }

    public void load() {
        totals.setSelected(layout.isShowTotals());
        counts.setSelected(layout.isShowCounts());
    }

    public boolean hasChanges() {
        return totals.isSelected() != layout.isShowTotals() || counts.isSelected() != layout.isShowCounts();
    }

    public void store() {
        layout.setShowTotals(totals.isSelected());
        layout.setShowCounts(counts.isSelected());
    }
}
