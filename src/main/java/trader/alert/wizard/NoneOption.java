/*
 * Value page for alerts with no condition: it adds nothing to its content and keeps only the
 * wizard on load. Saving marks the page saved and returns the alert unchanged, and its factory
 * supplies a plain InstrumentAlert as data.
 */
package trader.alert.wizard;

import feature.wizard.Wizard;

import trader.alert.data.Alert;
import trader.alert.data.InstrumentAlert;
import trader.common.tag.HotkeyTag;

/**
 * The page of the "none" option: it has no value to edit.
 */
public class NoneOption extends AbstractWizardPanel {

    public static final PanelFactory FACTORY = new PanelFactory() {
        @Override
        public AbstractWizardPanel create() {
            return new NoneOption();
        }

        @Override
        public Alert createData() {
            return new InstrumentAlert();
        }
    };

    private NoneOption() {
        super(createTitle(new HotkeyTag("None", "No condition")));
    }

    @Override
    public void load(Alert alert, boolean isNew, Wizard wizard) {
        setWizard(wizard);
    }

    @Override
    public Alert save(Alert alert) {
        onSaved();
        return alert;
    }
}
