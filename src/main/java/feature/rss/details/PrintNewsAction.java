/*
 * A named action tied to one news window for its whole life; each click goes straight to that
 * window.
 */
package feature.rss.details;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * Prints the news window's article.
 */
class PrintNewsAction extends BaseAction {

    private final NewsreadWindow window;

    PrintNewsAction(NewsreadWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // This check runs on every click, and when printing is not possible the click does
        // nothing.
        if (NewsreadWindow.canPrintOf(window)) {
            window.onPrintNews();
        }
    }
}
