/*
 * Hidden at first, it carries the frame's title and restores that frame when clicked: it clears
 * the iconified state, then selects the frame, and logs a warning if either step is vetoed.
 */
package feature.desktop;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

/**
 * Stands for an iconified frame on the desktop; clicking it shows the frame again.
 */
public class DeskButton extends JButton {

    private final JInternalFrame frame;

    public DeskButton(JInternalFrame frame) {
        super(frame.getTitle());
        this.frame = frame;
        setVisible(false);
        addActionListener(e -> {
            try {
                // A veto of the deiconify throws before the select is tried, so the frame is never
                // selected while still iconified.
                this.frame.setIcon(false);
                this.frame.setSelected(true);
            } catch (java.beans.PropertyVetoException ex) {
                jutils.StringUtils.warn("Frame refused to restore: " + ex.getMessage());
            }
        });
    }

    public JInternalFrame getFrame() {
        return frame;
    }
}
