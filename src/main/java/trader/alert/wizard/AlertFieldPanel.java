/*
 * Value page for a text alert: a single text field whose edits clear the page's saved state. A
 * binder that follows the wizard's instrument fills it, and the page saves only when the trimmed
 * text is non-empty.
 */
package trader.alert.wizard;

import java.awt.FlowLayout;

import javax.swing.JTextField;

import feature.wizard.Wizard;

import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.alert.data.TextAlert;
import trader.common.ValidationException;
import trader.common.tag.HotkeyTag;

/**
 * The page of a text condition (a news keyword); the text is required.
 */
public class AlertFieldPanel extends AbstractWizardPanel {

    /**
     * Pairs this page with a fresh TextAlert, so the wizard creates data of the type that load
     * casts to.
     */
    public static final PanelFactory FACTORY = new PanelFactory() {
        @Override
        public AbstractWizardPanel create() {
            return new AlertFieldPanel();
        }

        @Override
        public Alert createData() {
            return new TextAlert();
        }
    };

    private final JTextField textField = new JTextField(20);

    private AlertFieldPanel() {
        super(createTitle(new HotkeyTag("Keyword", "Keyword")));
        getContent().setLayout(new FlowLayout(FlowLayout.LEFT));
        getContent().add(textField);
        textField.getDocument().addDocumentListener(getChangeListener());
    }

    @Override
    public void load(Alert alert, boolean isNew, Wizard wizard) {
        setWizard(wizard);
        TextAlert data = (TextAlert) alert;
        TextFieldBinder binder = new TextFieldBinder(this, data);
        // The binder is registered for later instruments and is also run once now, even when the
        // data has no instrument yet.
        wizard.addItemListener(binder);
        binder.onItem(data.getInstrument());
    }

    @Override
    public Alert save(Alert alert) throws ValidationException {
        String text = textField.getText().trim();
        if (StringUtils.isEmpty(text)) {
            // Whitespace-only input is refused too, because the text is trimmed first; the
            // exception carries the field.
            throw new ValidationException("A keyword is required", textField);
        }
        ((TextAlert) alert).setValue(text);
        onSaved();
        return alert;
    }

    static JTextField getTextField(AlertFieldPanel panel) {
        return panel.textField;
    }
}
