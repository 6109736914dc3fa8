package veldaren.wintab;

import java.awt.Component;

/**
 * Holds the content (the view) of a tab or panel.
 */
public class SparseRowManager {

    private final Component content;

    public SparseRowManager(Component content) {
        this.content = content;
    }

    public Component getContent() {
        return content;
    }
}
