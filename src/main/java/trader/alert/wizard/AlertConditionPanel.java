/*
 * Lets the user look up an instrument by symbol and pick one of four condition options: price,
 * volume, news or none, all in one option group. A lookup updates a label, the alert data the
 * wizard loaded and the wizard's instrument. Choosing an option only refreshes the wizard's
 * buttons. save converts the data through the group, and getSelectedType tells the wizard which
 * value page to build next.
 */
package trader.alert.wizard;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.wizard.Wizard;

import jclient.ContractService;
import jclient.Instrument;

import standin.ContractServer;

import trader.alert.data.Alert;
import trader.alert.data.AlertOption;
import trader.alert.data.InstrumentAlert;
import trader.common.ValidationException;
import trader.common.tag.HotkeyTag;

/**
 * The alert wizard's condition page: the instrument, and the kind of condition, offered as the
 * instrument's kind allows.
 */
public class AlertConditionPanel extends AbstractWizardPanel {

    private final JTextField symbolField = new JTextField(8);
    private final JLabel instrumentLabel = new JLabel();
    private final AlertOptionGroup group = new AlertOptionGroup(e -> onOptionChosen());
    /**
     * Set by load; findInstrument and save both write through it, so load must run before any
     * lookup.
     */
    private InstrumentAlert data;

    AlertConditionPanel() {
        super(createTitle(new HotkeyTag("Condition", "Condition")));
        getContent().setLayout(new BoxLayout(getContent(), BoxLayout.PAGE_AXIS));
        JPanel symbolRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        symbolRow.add(new JLabel("Symbol"));
        symbolRow.add(symbolField);
        JButton find = new JButton("Find");
        // The Find button and pressing Enter in the field run the same lookup.
        find.addActionListener(e -> findInstrument(symbolField.getText()));
        symbolField.addActionListener(e -> findInstrument(symbolField.getText()));
        symbolRow.add(find);
        symbolRow.add(instrumentLabel);
        getContent().add(symbolRow);
        JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (AlertOption option : new AlertOption[] {AlertOption.PRICE, AlertOption.VOLUME, AlertOption.NEWS,
            AlertOption.NONE}) {
            AlertOptionButton button = new AlertOptionButton(option);
            group.addOption(button);
            options.add(button);
        }
        getContent().add(options);
    }

    AlertOptionGroup getGroup() {
        return group;
    }

    JTextField getSymbolField() {
        return symbolField;
    }

    private void onOptionChosen() {
        if (getWizard() != null) {
            getWizard().updateButtons();
        }
    }

    /**
     * Looks the symbol's stock up; the options follow its kind, and the wizard's pages bind to it.
     */
    void findInstrument(String symbol) {
        ContractService service = new ContractService();
        // The symbol is trimmed before searching, and only the first match is used below.
        List<ContractServer.Contract> found = service.search(symbol.trim(), "");
        if (found.isEmpty()) {
            instrumentLabel.setText("Not found");
            // A failed lookup clears any instrument found earlier, so save then accepts only a
            // choice whose selected type is null.
            data.setInstrument(null);
            group.updateEnabled(data, true);
            return;
        }
        Instrument instrument = service.instrumentFor(found.get(0), null);
        // A last price of Double.MAX_VALUE is stored as a null reference value, so value pages
        // show no last price for it.
        double last = jclient.ClientContext.getInstance().getMarketDataService().getLast(instrument);
        instrument.setReferenceValue(last == Double.MAX_VALUE ? null : last);
        instrumentLabel.setText(instrument.getSymbol() + " " + instrument.getItemType());
        data.setInstrument(instrument);
        group.updateEnabled(data, true);
        // The instrument is handed to the wizard as well; while there is no wizard yet, only this
        // page's data holds it.
        if (getWizard() != null) {
            getWizard().setInstrument(instrument);
        }
    }

    @Override
    public void load(Alert alert, boolean isNew, Wizard wizard) {
        setWizard(wizard);
        data = (InstrumentAlert) alert;
        group.updateEnabled(data, true);
        group.select(data, true);
    }

    /**
     * The page's alert, on the instrument found last, converted to the chosen option's kind; a condition other than
     * none needs a contract (none after "Not found").
     */
    @Override
    public Alert save(Alert alert) throws ValidationException {
        // The order matters: a missing choice is reported before a missing instrument.
        Alert result = group.convert(data);
        if (result == null) {
            throw new ValidationException("Choose a condition", this);
        }
        // Only a null selected type may be saved without an instrument, and getSelectedType maps
        // that case to the none page.
        if (data.getInstrument() == null && group.getSelectedType() != null) {
            throw new ValidationException("Find a contract for the condition", this);
        }
        onSaved();
        return result;
    }

    PanelFactory getSelectedType() {
        PanelFactory factory = group.getSelectedType();
        // A null type from the group falls back to the none page's factory, so the wizard always
        // gets a factory to build from.
        return factory != null ? factory : NoneOption.FACTORY;
    }
}
