package feature.messages;

import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Notices shown to the user once, with the count of times each was shown.
 */
public enum MessageDefs {
    ORDER_NOTICE("Orders are sent to the trading servers as entered; check them before you transmit.%s"),
    REQUEST_NOTICE("Market data requests may be subject to fees.%s");

    private final String text;
    /**
     * False until it is set; show and showWith do not check it.
     */
    private boolean shouldShow;
    private int shownCount;

    MessageDefs(String text) {
        this.text = text;
    }

    public boolean shouldShow() {
        return shouldShow;
    }

    public void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public int getShownCount() {
        return shownCount;
    }

    public void show() {
        // One empty argument fills the %s, so the text is shown without an addition.
        showWith(new String[] {""});
    }

    /** Shows the notice with the arguments filled in, in a dialog that does not block. */
    public void showWith(String[] args) {
        // Counted even where there is no screen and nothing is shown.
        shownCount++;
        // Formatted on the calling thread. It needs an argument for each %s, or String.format
        // throws.
        String message = String.format(text, (Object[]) args);
        if (!GraphicsEnvironment.isHeadless()) {
            // The dialog is built and shown on the event thread. Because it is not modal, neither
            // the caller nor the UI waits for it.
            SwingUtilities.invokeLater(() -> {
                JDialog dialog = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE).createDialog("Notice");
                dialog.setModal(false);
                dialog.setVisible(true);
            });
        }
    }
}
