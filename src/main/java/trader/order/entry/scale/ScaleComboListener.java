/*
 * Reacts to a choice in the panel's option combo by copying that option's unit and auto flag into
 * the unit combo and auto checkbox, then asking the panel to refresh its state.
 */
package trader.order.entry.scale;

import static trader.order.entry.scale.ScalePanel.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaleComboListener implements ActionListener {
    final ScalePanel panel;

    ScaleComboListener(ScalePanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent arg0) {
        // A null selection is skipped, so unitOf and autoOf never receive null.
        if (optionBox(panel).getSelectedItem() != null) {
            ScaleOption option = (ScaleOption) optionBox(panel).getSelectedItem();

            unitBox(panel).setSelectedItem(ScaleOption.unitOf(option));
            autoCheck(panel).setSelected(ScaleOption.autoOf(option));

            panel.refreshState();
        }
    }
}
