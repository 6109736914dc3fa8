/*
 * Value page for a numeric alert: a spinner plus a label showing the instrument's last value. On
 * load, a binder registered with the wizard feeds instruments in. The static helpers give package
 * code access to the reference value and fallback settings, and refresh copies the reference into
 * the spinner. save writes the spinner's number into the alert.
 */
package trader.alert.wizard;

import java.awt.FlowLayout;

import javax.swing.JLabel;

import feature.wizard.Wizard;

import trader.alert.data.Alert;
import trader.alert.data.SpinnerAlert;
import trader.common.ValidationException;
import trader.common.tag.HotkeyTag;

/**
 * The page of a value condition (price, volume): the value, starting from the instrument's
 * reference value, or the fallback when it has none.
 */
public class SpinnerPanel extends AbstractWizardPanel {

    public static final PanelFactory FACTORY = new PanelFactory() {
        @Override
        public AbstractWizardPanel create() {
            return new SpinnerPanel();
        }

        @Override
        public Alert createData() {
            return new SpinnerAlert();
        }
    };

    private final ValueSpinner spinner = new ValueSpinner();
    private final JLabel referenceLabel = new JLabel();
    private Double referenceValue;
    /**
     * These are fixed settings: the fallback is always on, with a value of 0.0.
     */
    private final Double fallbackValue = 0.0;
    private final boolean fallback = true;

    private SpinnerPanel() {
        super(createTitle(new HotkeyTag("Value", "Value")));
        getContent().setLayout(new FlowLayout(FlowLayout.LEFT));
        getContent().add(spinner);
        getContent().add(referenceLabel);
    }

    @Override
    public void load(Alert alert, boolean isNew, Wizard wizard) {
        setWizard(wizard);
        SpinnerAlert data = (SpinnerAlert) alert;
        SpinnerBinder binder = new SpinnerBinder(this, data);
        wizard.addItemListener(binder);
        // The binder runs now only when the data already has an instrument; otherwise it runs when
        // the wizard reports one to it as a listener.
        if (data.getInstrument() != null) {
            binder.onItem(data.getInstrument());
        }
    }

    @Override
    public Alert save(Alert alert) throws ValidationException {
        ((SpinnerAlert) alert).setValue(spinner.getNumber());
        onSaved();
        return alert;
    }

    ValueSpinner spinner() {
        return spinner;
    }

    String getReferenceText() {
        return referenceLabel.getText();
    }

    static ValueSpinner getSpinner(SpinnerPanel panel) {
        return panel.spinner;
    }

    static void setReferenceValue(SpinnerPanel panel, Double value) {
        panel.referenceValue = value;
    }

    static Double getReferenceValue(SpinnerPanel panel) {
        return panel.referenceValue;
    }

    static boolean useFallback(SpinnerPanel panel) {
        return panel.fallback;
    }

    static Double getFallbackValue(SpinnerPanel panel) {
        return panel.fallbackValue;
    }

    /**
     * Shows the reference value; an empty value starts from it.
     */
    static void refresh(SpinnerPanel panel) {
        panel.referenceLabel.setText(panel.referenceValue == null ? "" : "Last: " + panel.referenceValue);
        // Only a spinner still at exactly 0 takes the reference value, so a number the user set is
        // kept. For example, a reference of 12.5 replaces 0 but does not replace 3.
        if (panel.spinner.getNumber() == 0 && panel.referenceValue != null) {
            panel.spinner.setValue(panel.referenceValue);
        }
    }
}
