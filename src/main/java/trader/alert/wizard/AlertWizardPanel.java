/*
 * Wizard panel that edits a TypedAlert's type and value with a combo box and a DateInput field,
 * stacked vertically between gaps. load copies the alert into the fields and lets the type change
 * only for a new alert whose type is changeable. save validates, writes the value and type back
 * into the same alert and calls onSaved. Validation rejects blank or ValidationUtils-invalid text
 * with a ValidationException tied to the field.
 */
package trader.alert.wizard;

import feature.date.DateInput;
import feature.wizard.Wizard;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;

import jutils.StringUtils;
import jutils.ValidationUtils;

import trader.alert.data.Alert;
import trader.alert.data.AlertType;
import trader.alert.data.TypedAlert;
import trader.common.ComponentUtil;
import trader.common.ValidationException;
import trader.common.tag.Labels;
import trader.common.ui.FormPanel;

/**
 * wizard panel for alert settings
 */
public class AlertWizardPanel extends AbstractWizardPanel {

    /**
     * The constructor is private, so panels come only from this factory or from create().
     */
    public final static PanelFactory FACTORY = new DefaultPanelFactory();

    private final JComboBox typeCombo = new JComboBox(AlertType.ALL);
    private DateInput nameField = new DateInput();

    private AlertWizardPanel() {
        super(createTitle(Labels.NAME));

        final FormPanel fields = new FormPanel();

        fields.addRow(Labels.TYPE, typeCombo);
        fields.addRow(Labels.NAME, nameField.getComponent());

        getContent().setLayout(new BoxLayout(getContent(), BoxLayout.PAGE_AXIS));
        getContent().add(ComponentUtil.createGap());
        getContent().add(fields);
        getContent().add(ComponentUtil.createGap());

        // Every text edit notifies the inherited change listener.
        nameField.getTextField().getDocument().addDocumentListener(getChangeListener());
    }

    @Override
    public void load(Alert alert, boolean isNew, Wizard wizard) {
        // Any Alert that is not a TypedAlert fails this cast.
        TypedAlert al = (TypedAlert) alert;

        setWizard(wizard);
        // An alert without a value clears the field.
        nameField.setText(al.hasValue() ? al.getValue() : null);

        typeCombo.setSelectedItem(al.getType());
        typeCombo.setEnabled(isNew && al.isTypeChangeable());
    }

    @Override
    public Alert save(Alert alert) throws ValidationException {
        TypedAlert al = (TypedAlert) alert;

        // A validation failure throws before any write, so the alert stays unchanged.
        validate();

        // An exception from setValue is logged and save goes on to set the type.
        try {
            al.setValue(nameField.getText());
        } catch (Exception e) {
            StringUtils.logError(e);
        }

        al.setType((AlertType) typeCombo.getSelectedItem());

        onSaved();

        return al;
    }

    private boolean isValid() {
        try {
            validate();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void validate() throws ValidationException {
        // Trimming makes whitespace-only input count as empty, e.g. "  " becomes "" and is
        // rejected.
        String value = nameField.getText().trim();

        ValidationException ce = null;

        if (StringUtils.isEmpty(value)) {
            // Both failures use the same message, formatted with the trimmed text.
            ce = new ValidationException(Labels.INVALID_NAME.format(new String[]{value}), nameField);
        } else if (!ValidationUtils.isValid(value)) {
            ce = new ValidationException(Labels.INVALID_NAME.format(new String[]{value}), nameField);
        }

        if (ce != null) {
            throw ce;
        }
    }

    public static AlertWizardPanel create() {
        return new AlertWizardPanel();
    }

    private static class DefaultPanelFactory implements PanelFactory {

        @Override
        public AbstractWizardPanel create() {
            return new AlertWizardPanel();
        }

        @Override
        public Alert createData() {
            // New alerts start from an empty TypedAlert.
            return new TypedAlert();
        }

    }

}
