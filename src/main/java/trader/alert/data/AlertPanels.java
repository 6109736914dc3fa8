/*
 * Picks the factory for the wizard panel that edits an alert option's value, comparing options by
 * identity.
 */
package trader.alert.data;

import trader.alert.wizard.AlertFieldPanel;
import trader.alert.wizard.NoneOption;
import trader.alert.wizard.PanelFactory;
import trader.alert.wizard.SpinnerPanel;

/**
 * The wizard page that edits each alert option's value.
 */
public final class AlertPanels {

    private AlertPanels() {
    }

    public static PanelFactory getFactory(AlertOption option) {
        if (option == AlertOption.PRICE || option == AlertOption.VOLUME) {
            return SpinnerPanel.FACTORY;
        }
        if (option == AlertOption.NEWS) {
            return AlertFieldPanel.FACTORY;
        }
        // Any other option, whether NONE or a newly built one, gets the none panel.
        return NoneOption.FACTORY;
    }
}
