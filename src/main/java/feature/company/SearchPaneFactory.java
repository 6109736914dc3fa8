package feature.company;

import javax.swing.JTextPane;

/**
 * The optional notice pane under the company search row; there is no notice to show.
 */
public class SearchPaneFactory {

    public static JTextPane createPane() {
        // Always null, so callers must leave the pane out.
        return null;
    }
}
