package veldaren.table.sparse;

import java.awt.Dimension;

/**
 * The room a cell's decoration takes beside its value, and whether it shows content of its own.
 */
public class DecorationSize {

    private final Dimension size;
    private final boolean content;

    /**
     * The Dimension is stored as given, not copied; changing it afterwards changes this size too.
     */
    public DecorationSize(Dimension size, boolean content) {
        this.size = size;
        this.content = content;
    }

    public Dimension getSize() {
        return size;
    }

    public boolean hasContent() {
        return content;
    }
}
