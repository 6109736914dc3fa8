/*
 * A base panel for wizards: pages are stacked in a CardLayout and shown one at a time through
 * showPage, above an error line and Back, Next and Finish buttons whose clicks call the subclass's
 * back, next and finish. After each page change updateButtons asks hasBack and hasNext, and Finish
 * is enabled exactly when Next is not. setInstrument stores the chosen instrument and passes it to
 * every registered item listener.
 */
package feature.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Instrument;

import trader.common.data.ItemListener;

/**
 * A wizard: one page at a time above Back, Next and Finish, and a line for the page's error. Its
 * pages listen for the instrument chosen in it.
 */
public abstract class Wizard extends JPanel {

    private final CardLayout cards = new CardLayout();
    private final JPanel pages = new JPanel(cards);
    /**
     * A single space, so the line keeps its height while no error is shown.
     */
    private final JLabel errorLabel = new JLabel(" ");
    private final JButton backButton = new JButton("Back");
    private final JButton nextButton = new JButton("Next");
    private final JButton finishButton = new JButton("Finish");
    /**
     * Copy-on-write, so a listener may add or remove listeners while setInstrument is iterating.
     */
    private final List<ItemListener> itemListeners = new CopyOnWriteArrayList<>();
    private Instrument instrument;
    private int pageCount;

    protected Wizard() {
        super(new BorderLayout());
        errorLabel.setForeground(Color.RED);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        backButton.addActionListener(e -> back());
        nextButton.addActionListener(e -> next());
        finishButton.addActionListener(e -> finish());
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(errorLabel, BorderLayout.NORTH);
        bottom.add(buttons, BorderLayout.SOUTH);
        add(pages, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
    }

    public void addItemListener(ItemListener listener) {
        itemListeners.add(listener);
    }

    public void removeItemListener(ItemListener listener) {
        itemListeners.remove(listener);
    }

    public Instrument getInstrument() {
        return instrument;
    }

    /**
     * Takes the instrument chosen and tells the pages listening.
     */
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
        for (ItemListener l : itemListeners) {
            l.onItem(instrument);
        }
    }

    /**
     * Shows the page, adding it first if it is new.
     */
    protected void showPage(JComponent page) {
        // A page already in the panel is not added again, so showing it twice keeps one card.
        if (page.getParent() != pages) {
            pages.add(page, "page" + pageCount++);
        }
        // Cards are named by add order while this loop matches by component index; the two agree
        // as long as pages are added only through showPage and none are removed. Example: the
        // third page added is named page2 and sits at index 2.
        for (int i = 0; i < pages.getComponentCount(); i++) {
            if (pages.getComponent(i) == page) {
                cards.show(pages, "page" + i);
            }
        }
        showError(null);
        updateButtons();
    }

    public void showError(String message) {
        // null restores the single space; getError trims it, so the placeholder reads back as no
        // text.
        errorLabel.setText(message == null ? " " : message);
    }

    public String getError() {
        return errorLabel.getText().trim();
    }

    /**
     * Enables the buttons for the current page.
     */
    public void updateButtons() {
        backButton.setEnabled(hasBack());
        nextButton.setEnabled(hasNext());
        finishButton.setEnabled(!hasNext());
    }

    protected abstract boolean hasBack();

    protected abstract boolean hasNext();

    public abstract void back();

    public abstract void next();

    public abstract void finish();

    /**
     * Closes the window holding the wizard.
     */
    protected void close() {
        java.awt.Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.dispose();
        }
    }

    /**
     * Shows the wizard in a dialog over the owner.
     */
    public JDialog openDialog(Component owner, String title) {
        // With a null owner the dialog has no parent and setLocationRelativeTo(null) centers it on
        // the screen; the dialog is modeless, so setVisible returns at once and the caller gets it
        // while it shows.
        JDialog dialog = new JDialog(owner == null ? null : SwingUtilities.getWindowAncestor(owner), title);
        dialog.getContentPane().add(this);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        return dialog;
    }
}
