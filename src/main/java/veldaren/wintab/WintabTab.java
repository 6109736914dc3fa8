package veldaren.wintab;

import java.awt.Component;
import java.awt.Container;

/**
 * A tab shown in a grid cell: its type and name, its panel, and the container the panel sits in.
 */
public class WintabTab {

    private final String typeName;
    private final String name;
    private final Component panel;
    /**
     * This is set after construction. GridView sets it to the cell unless the tab already has one,
     * such as a nested grid's view.
     */
    private Container container;

    public WintabTab(String typeName, String name, Component panel) {
        this.typeName = typeName;
        this.name = name;
        this.panel = panel;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public Component getPanel() {
        return panel;
    }

    /** The container of the panel: a nested grid's view for a nested grid. */
    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /** Releases what the tab holds. */
    public void destroy() {
    }
}
