package veldaren;

import javax.swing.JCheckBox;

/**
 * Switches the font preview on and off.
 */
public class PreviewToggle extends JCheckBox {

    public PreviewToggle() {
        super("Preview");
    }

    /**
     * setSelected changes the state without firing action events, so the preview listener is not
     * called.
     */
    public void setOn(boolean on) {
        setSelected(on);
    }
}
