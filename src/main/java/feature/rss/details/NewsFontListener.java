package feature.rss.details;

import java.awt.Font;

import jclient.FontListener;

/**
 * Shows a news window's content in the news font the user chose.
 */
class NewsFontListener implements FontListener {

    private final NewsreadWindow window;

    NewsFontListener(NewsreadWindow window) {
        this.window = window;
    }

    @Override
    public void fontChanged(Font font) {
        // Goes through the panel's setFont, which also sets the editor's font.
        NewsreadWindow.contentPanelOf(window).setFont(font);
    }
}
