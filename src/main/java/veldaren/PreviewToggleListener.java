package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the font preview as the toggle is clicked.
 */
class PreviewToggleListener implements ActionListener {

    final FontChooser chooser;

    PreviewToggleListener(FontChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Flips the chooser's stored preview state; the checkbox's own selection is not read.
        chooser.setPreviewShown(!FontChooser.previewShownOf(chooser));
    }
}
