package veldaren;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * A dialog of the program: Escape closes it, and it remembers whether it was disposed.
 */
public class BaseDialog extends JDialog {

    private boolean disposed;

    public BaseDialog(JDialog parent) {
        super(parent);
    }

    public BaseDialog(JFrame parent) {
        super(parent);
    }

    public boolean isDisposed() {
        return disposed;
    }

    /** The dialog's window support: the dialog itself (see {@link #install()}). */
    public BaseDialog getWindowSupport() {
        return this;
    }

    /** Makes Escape close the dialog. */
    public void install() {
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has the focus, but only after
        // install is called.
        getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    @Override
    public void dispose() {
        // Set on every dispose, Escape included, and never reset, even if the dialog is shown
        // again.
        disposed = true;
        super.dispose();
    }
}
