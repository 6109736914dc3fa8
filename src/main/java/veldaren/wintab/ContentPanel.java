/*
 * Wraps a SparseRowManager's component in a border-layout panel, adding it to the center once in
 * the constructor; because both fields are final, the panel keeps showing that same component.
 */
package veldaren.wintab;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel showing the content of its content holder.
 */
public class ContentPanel extends JPanel {

    private final SparseRowManager contentHolder;

    public ContentPanel(SparseRowManager contentHolder) {
        super(new BorderLayout());
        this.contentHolder = contentHolder;
        add(contentHolder.getContent(), BorderLayout.CENTER);
    }

    public SparseRowManager getContentHolder() {
        return contentHolder;
    }
}
