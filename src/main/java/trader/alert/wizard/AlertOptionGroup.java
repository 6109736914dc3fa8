/*
 * Keeps option buttons in one Swing ButtonGroup, so at most one is selected, and wires each to a
 * shared ActionListener. select marks the button whose option matches an alert, and updateEnabled
 * switches buttons on or off from includeNone and the alert's instrument. convert returns the
 * alert rebuilt by the selected option, or unchanged when nothing differs. getSelectedType maps
 * the selection to a panel factory. Buttons must first be added through addOption.
 */
package trader.alert.wizard;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

import jclient.Instrument;

import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.alert.data.AlertOption;
import trader.alert.data.AlertPanels;
import trader.alert.data.InstrumentAlert;

/**
 * helper to manage alert options
 */
class AlertOptionGroup {

    private final ActionListener listener;
    /**
     * Insertion order here is the order select and getSelected scan, so the first matching button
     * wins.
     */
    private final List<AlertOptionButton> options = new ArrayList<>();
    private ButtonGroup group = new ButtonGroup();

    public AlertOptionButton getOption(int nIndex) {
        return options.get(nIndex);
    }

    private int optionCount() {
        return options.size();
    }

    public AlertOptionGroup(ActionListener l) {
        listener = l;
    }

    public void addOption(AlertOptionButton button) {
        options.add(button);
        // The ButtonGroup makes selection exclusive, which is why getSelected can stop at the
        // first selected button.
        group.add(button);
        button.addActionListener(listener);
    }

    public void select(Alert alert, boolean includeNone) {
        for (int i = 0; i < optionCount(); i++) {
            AlertOptionButton button = getOption(i);

            // disabled options are skipped when includeNone is set
            if (!button.isEnabled() && includeNone) {
                continue;
            }

            // Both the compound flag and the option must match; the first such button is selected
            // and the scan ends.
            if (button.getOption().isCompound() == alert.isCompound()
                    && alert.getOption().equals(button.getOption())) {
                button.setSelected(true);
                break;
            }
        }
    }

    public void updateEnabled(Alert alert, boolean includeNone) {
        // Alerts that carry no instrument give null here.
        Instrument inst = (alert instanceof InstrumentAlert) ? ((InstrumentAlert) alert).getInstrument() : null;

        for (int i = 0; i < optionCount(); i++) {
            AlertOptionButton button = getOption(i);

            // With includeNone false every button ends up disabled; otherwise a button is enabled
            // when the instrument is unrestricted or its option supports the instrument's kind.
            boolean enabled = includeNone
                    && (Instrument.isUnrestricted(inst) || button.getOption().supports(inst.getKind()));

            button.setEnabled(enabled);
        }
    }

    public Alert convert(Alert alert) {
        Alert result = null;

        AlertOptionButton selectedButton = getSelected();
        // With no selection the method logs a warning and returns null.
        if (selectedButton == null) {
            StringUtils.logWarning("selection is null");
        } else {
            AlertOption option = selectedButton.getOption();

            boolean needConvert = true;

            // A change in compound flag always forces conversion; otherwise conversion is needed
            // when the selected option differs from the alert's.
            if (option.isCompound() == alert.isCompound()) {
                needConvert = !StringUtils.areEqual(option, alert.getOption());
            }

            // Example: a non-compound alert with a compound option selected is converted; the same
            // flag and an equal option returns the original alert object.
            result = needConvert ? option.convert(alert) : alert;
        }

        return result;
    }

    public AlertOptionButton getSelected() {
        AlertOptionButton result = null;

        for (int i = 0; i < optionCount(); i++) {
            AlertOptionButton button = getOption(i);
            if (button.isSelected()) {
                result = button;
                break;
            }
        }

        return result;
    }

    public PanelFactory getSelectedType() {
        AlertOptionButton selectedButton = getSelected();

        PanelFactory pf = (selectedButton != null) ? AlertPanels.getFactory(selectedButton.getOption()) : null;

        // Returns null both with no selection and when the selection maps to the none option's
        // factory, so callers see both cases the same way.
        return (pf != NoneOption.FACTORY ? pf : null);
    }

}
