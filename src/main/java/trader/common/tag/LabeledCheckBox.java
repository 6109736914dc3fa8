package trader.common.tag;

import javax.swing.JCheckBox;

/**
 * A check box with the text of a label.
 */
public class LabeledCheckBox extends JCheckBox {

    /**
     * Only a Labels constant is accepted, not any Label; its text is read once.
     */
    public LabeledCheckBox(Labels label) {
        super(label.getText());
    }
}
