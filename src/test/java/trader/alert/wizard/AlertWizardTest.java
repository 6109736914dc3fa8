/*
 * Drives AlertWizard through its pages inside SwingWait.onEdt blocks and checks the results
 * afterwards. The first test walks the name page, the condition page with an instrument search,
 * the option choice, the value page and finish, then reads the newest saved alert list from the
 * AlertStore singleton. The second checks that the value page seeds its spinner from the found
 * contract's last price and that an unfound contract keeps the wizard on the condition page. The
 * third uses AlertOptionGroup on its own to show that selecting another option converts the alert
 * to that option's type.
 */
package trader.alert.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

import jclient.Instrument;

import jfix.ItemType;

import trader.alert.data.Alert;
import trader.alert.data.AlertOption;
import trader.alert.data.AlertStore;
import trader.alert.data.SpinnerAlert;
import trader.alert.data.TextAlert;
import trader.alert.data.TypedAlert;

import veldaren.SwingWait;

public class AlertWizardTest {

    /**
     * Checks only the first four slots of the condition page's group; if the option is not among
     * them it returns null, and the isEnabled or doClick call that follows would throw.
     */
    private AlertOptionButton button(AlertWizard wizard, AlertOption option) {
        AlertOptionGroup group = wizard.getConditionPage().getGroup();
        for (int i = 0; i < 4; i++) {
            if (group.getOption(i).getOption() == option) {
                return group.getOption(i);
            }
        }
        return null;
    }

    private static JTextField nameField(AlertWizard wizard) {
        // Takes the first JTextField found depth-first under the current page as the name field.
        return find(wizard.getCurrentPage().getComponent(), JTextField.class);
    }

    /**
     * Pre-order, depth-first search: a matching child is returned before its own children are
     * searched, and null comes back when nothing under the container matches.
     */
    private static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aMissingNameIsRefusedThenAPriceAlertIsBoundToTheChosenInstrumentAndSaved() throws Exception {
        // A one-element array lets the lambda run on the event thread hand the new wizard back,
        // since a lambda cannot assign a local variable.
        AlertWizard[] w = new AlertWizard[1];
        SwingWait.onEdt(() -> {
            w[0] = new AlertWizard();
            // The name field is still empty here, so next refuses to advance and records "Invalid
            // name".
            w[0].next();
        });
        AlertWizard wizard = w[0];
        assertEquals("Invalid name", wizard.getError());
        assertTrue(wizard.getCurrentPage() instanceof AlertWizardPanel);
        SwingWait.onEdt(() -> {
            nameField(wizard).setText("IBM breakout");
            wizard.next();
            wizard.getConditionPage().findInstrument("EUR");
        });
        assertFalse("news alerts are for stocks", button(wizard, AlertOption.NEWS).isEnabled());
        assertTrue(button(wizard, AlertOption.PRICE).isEnabled());
        SwingWait.onEdt(() -> {
            button(wizard, AlertOption.PRICE).doClick();
            wizard.next();
        });
        assertTrue(wizard.getValueData() instanceof SpinnerAlert);
        // The found instrument is replaced with a cash instrument whose reference value, 1.08, is
        // what the saved spinner alert must hold.
        Instrument eur = new Instrument("EUR", ItemType.CASH, "IDEALPRO", "USD");
        eur.setReferenceValue(1.08);
        SwingWait.onEdt(() -> {
            wizard.setInstrument(eur);
            wizard.finish();
        });
        assertTrue(wizard.isFinished());
        // getAlerts returns a list of alert lists; the newest is this wizard's, with the name
        // alert at index 0 and the spinner alert at index 1.
        List<Alert> saved = AlertStore.getInstance().getAlerts().get(AlertStore.getInstance().getAlerts().size() - 1);
        assertEquals("IBM breakout", ((TypedAlert) saved.get(0)).getValue());
        assertEquals(1.08, ((SpinnerAlert) saved.get(1)).getValue(), 1e-9);
    }

    @Test
    public void theValuePageStartsFromTheFoundContractsLastPrice() throws Exception {
        AlertWizard[] w = new AlertWizard[1];
        SwingWait.onEdt(() -> {
            w[0] = new AlertWizard();
            nameField(w[0]).setText("IBM level");
            w[0].next();
            w[0].getConditionPage().findInstrument("IBM");
            button(w[0], AlertOption.PRICE).doClick();
            w[0].next();
        });
        SpinnerPanel page = (SpinnerPanel) w[0].getCurrentPage();
        // The regex accepts a last price from 160 to 179; substring(6) drops the six-character
        // "Last: " prefix, so the spinner must show exactly the quoted price text.
        assertTrue(page.getReferenceText(), page.getReferenceText().matches("Last: 1[67]\\d\\.\\d+"));
        assertEquals(page.getReferenceText().substring(6), String.valueOf(page.spinner().getNumber()));
        SwingWait.onEdt(() -> {
            w[0].back();
            // Going back and searching a symbol that does not resolve must block the next step
            // with a find-a-contract error.
            w[0].getConditionPage().findInstrument("ZZZZ");
            w[0].next();
        });
        assertEquals("Find a contract for the condition", w[0].getError());
        assertTrue("Not found stays on the condition page", w[0].getCurrentPage() instanceof AlertConditionPanel);
    }

    @Test
    public void choosingAnotherOptionConvertsTheAlert() throws Exception {
        // The listener does nothing; only selection and conversion are under test.
        AlertOptionGroup group = new AlertOptionGroup(e -> { });
        AlertOptionButton price = new AlertOptionButton(AlertOption.PRICE);
        AlertOptionButton news = new AlertOptionButton(AlertOption.NEWS);
        group.addOption(price);
        group.addOption(news);
        Alert priceAlert = AlertOption.PRICE.convert(new SpinnerAlert());
        group.select(priceAlert, true);
        assertTrue(price.isSelected());
        // Converting with the option that built the alert returns an equal alert; once NEWS is
        // selected, the same alert converts to a TextAlert.
        assertEquals(priceAlert, group.convert(priceAlert));
        news.setSelected(true);
        assertTrue(group.convert(priceAlert) instanceof TextAlert);
    }
}
