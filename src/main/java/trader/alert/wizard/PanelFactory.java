package trader.alert.wizard;

import trader.alert.data.Alert;

/**
 * Creates a wizard page and the alert data it edits.
 */
public interface PanelFactory {

    AbstractWizardPanel create();

    /**
     * Fresh data for the page. AlertWizard compares its class with the saved condition's class.
     */
    Alert createData();
}
