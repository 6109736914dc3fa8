/*
 * Action listener that disposes the news details dialog it holds each time it fires, closing that
 * dialog.
 */
package feature.rss.details;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes a news dialog.
 */
class FrameContext implements ActionListener {

    private final NewsDetailsDialog dialog;

    FrameContext(NewsDetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
