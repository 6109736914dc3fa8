/*
 * Prints the article shown in a news window's editor with the print attributes it was made with.
 */
package feature.rss.details;

import java.awt.print.PrinterException;

import javax.print.attribute.PrintRequestAttributeSet;

import jutils.StringUtils;

/**
 * Prints a news window's article with the user's print settings.
 */
class NewsPrinter {

    private final NewsreadWindow window;
    private final PrintRequestAttributeSet settings;

    NewsPrinter(NewsreadWindow window, PrintRequestAttributeSet settings) {
        this.window = window;
        this.settings = settings;
    }

    void print() {
        try {
            // No header or footer and the default print service are used; the print dialog and a
            // progress dialog are shown, and a PrinterException is logged, not rethrown.
            NewsreadWindow.contentPanelOf(window).getEditor().print(null, null, true, null, settings, true);
        } catch (PrinterException e) {
            StringUtils.logError("can't print the article", e);
        }
    }
}
