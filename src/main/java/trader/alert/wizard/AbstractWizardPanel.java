/*
 * Base of the alert wizard's pages: it builds a bold title over a content panel that subclasses
 * fill. It also tracks whether the page has been saved since its fields last changed. Subclasses
 * attach the shared document listener to their text fields, pass the wizard to setWizard in load,
 * and call onSaved after a successful save. Any later edit clears the saved flag and asks the
 * wizard to refresh its buttons.
 */
package trader.alert.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import feature.wizard.Wizard;

import trader.alert.data.Alert;
import trader.common.ValidationException;
import trader.common.tag.Tag;

/**
 * A page of the alert wizard: a title over the page's content. It loads the alert data it edits
 * and saves it back, telling the wizard when its fields change.
 */
public abstract class AbstractWizardPanel {

    private final JPanel root = new JPanel(new BorderLayout());
    private final JPanel content = new JPanel();
    private Wizard wizard;
    /**
     * False until a subclass calls onSaved, and reset by every document change.
     */
    private boolean saved;

    private final DocumentListener changeListener = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
            onChange();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            onChange();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            onChange();
        }
    };

    protected AbstractWizardPanel(String title) {
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        root.add(titleLabel, BorderLayout.NORTH);
        root.add(content, BorderLayout.CENTER);
    }

    /**
     * The page as the wizard shows it.
     */
    public JComponent getComponent() {
        return root;
    }

    protected static String createTitle(Tag tag) {
        return tag.getText();
    }

    protected JPanel getContent() {
        return content;
    }

    protected DocumentListener getChangeListener() {
        return changeListener;
    }

    /**
     * The wizard is null until load stores it, so an edit made before then only clears the flag.
     */
    private void onChange() {
        saved = false;
        if (wizard != null) {
            wizard.updateButtons();
        }
    }

    protected void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    public Wizard getWizard() {
        return wizard;
    }

    protected void onSaved() {
        saved = true;
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * Implementations receive the wizard here and must keep it with setWizard so that change
     * events reach its buttons.
     */
    public abstract void load(Alert alert, boolean isNew, Wizard wizard);

    public abstract Alert save(Alert alert) throws ValidationException;
}
