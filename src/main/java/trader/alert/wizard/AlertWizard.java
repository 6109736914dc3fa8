/*
 * Runs a three-step wizard in which a step counter from 0 to 2 picks the page shown. The pages are
 * a fixed name page, a fixed condition page, and a value page rebuilt from the condition page's
 * chosen factory each time Next leaves step 1. Next saves the current page before advancing, and
 * Back moves without saving. Finish on the last step saves the value page and stores the name data
 * and value data together as one alert.
 */
package trader.alert.wizard;

import java.util.ArrayList;
import java.util.List;

import feature.wizard.Wizard;

import trader.alert.data.Alert;
import trader.alert.data.AlertStore;
import trader.alert.data.InstrumentAlert;
import trader.common.ValidationException;

/**
 * The new-alert wizard: the alert's name and type, its condition, then the condition's value;
 * Finish keeps the alert.
 */
public class AlertWizard extends Wizard {

    private final AbstractWizardPanel namePage = AlertWizardPanel.FACTORY.create();
    private final Alert nameData = AlertWizardPanel.FACTORY.createData();
    private final AlertConditionPanel conditionPage = new AlertConditionPanel();
    /**
     * Replaced by the condition page's converted result on each Next from step 1.
     */
    private Alert conditionData = new InstrumentAlert();
    private AbstractWizardPanel valuePage;
    private Alert valueData;
    private int step;
    private boolean finished;

    public AlertWizard() {
        // Both fixed pages are loaded up front with this wizard, so their edits can refresh its
        // buttons before they are shown.
        namePage.load(nameData, true, this);
        conditionPage.load(conditionData, true, this);
        showPage(namePage.getComponent());
    }

    AbstractWizardPanel getCurrentPage() {
        return step == 0 ? namePage : step == 1 ? conditionPage : valuePage;
    }

    Alert getNameData() {
        return nameData;
    }

    AlertConditionPanel getConditionPage() {
        return conditionPage;
    }

    Alert getValueData() {
        return valueData;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected boolean hasBack() {
        return step > 0;
    }

    @Override
    protected boolean hasNext() {
        return step < 2;
    }

    @Override
    public void back() {
        if (step > 0) {
            step--;
            showPage(getCurrentPage().getComponent());
        }
    }

    /**
     * Saves the page and goes on; a refused value stays on the page with its message.
     */
    @Override
    public void next() {
        try {
            if (step == 0) {
                namePage.save(nameData);
            } else if (step == 1) {
                conditionData = conditionPage.save(conditionData);
                PanelFactory factory = conditionPage.getSelectedType();
                valuePage = factory.create();
                // The converted condition data is reused when its class matches the class of the
                // value page's data, so its instrument carries over; otherwise the page gets fresh
                // data from the factory. For example, converted InstrumentAlert data is reused as
                // is by the none page.
                valueData = conditionData.getClass() == factory.createData().getClass() ? conditionData
                        : factory.createData();
                valuePage.load(valueData, true, this);
            } else {
                return;
            }
            step++;
            showPage(getCurrentPage().getComponent());
        } catch (ValidationException e) {
            showError(e.getReason());
        }
    }

    /**
     * Saves the last page and keeps the alert: its name part and its condition.
     */
    @Override
    public void finish() {
        try {
            if (step < 2) {
                return;
            }
            valueData = valuePage.save(valueData);
            List<Alert> parts = new ArrayList<>();
            parts.add(nameData);
            parts.add(valueData);
            AlertStore.getInstance().add(parts);
            finished = true;
            close();
        } catch (ValidationException e) {
            showError(e.getReason());
        }
    }
}
