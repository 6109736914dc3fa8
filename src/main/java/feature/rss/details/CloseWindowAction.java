/*
 * Action listener that disposes the news window it was made with each time it fires, closing and
 * releasing it.
 */
package feature.rss.details;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes a news window.
 */
class CloseWindowAction implements ActionListener {

    private final NewsreadWindow window;

    CloseWindowAction(NewsreadWindow window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        window.dispose();
    }
}
