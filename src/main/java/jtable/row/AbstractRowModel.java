package jtable.row;

import java.awt.Color;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import jclient.ClientContext;
import jclient.OrderEntry;
import jcolumn.Column;
import jcolumn.ColumnOptions;
import jcolumn.Columns;
import jcolumn.Layout;
import jtable.basic.DefaultHandler;
import jtable.basic.RowRenderer;

/**
 * The columns of a table's rows, from its layout (or its default layout), with the renderer of
 * their cells and the options set on the model.
 */
public abstract class AbstractRowModel {

    private final boolean grouped;
    /**
     * Starts empty, so every option reads as unset until setOption turns it on.
     */
    private final Set<ColumnOptions> options = EnumSet.noneOf(ColumnOptions.class);
    private DefaultHandler handler;
    private RowRenderer renderer;

    /**
     * @param grouped whether the rows are shown in groups
     */
    protected AbstractRowModel(boolean grouped) {
        this.grouped = grouped;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public abstract Layout getDefaultLayout();

    public abstract Layout getLayout();

    public abstract Column getColumnAt(int col, int row, OrderEntry entry);

    protected abstract RowRenderer createRenderer();

    /** The color a cell is painted in for the given color; unchanged by default. */
    public Color filterColor(Color color) {
        return color;
    }

    public boolean isSelectionEnabled() {
        return true;
    }

    /** Sets up the row for this model's columns; nothing by default. */
    public void configure(OrderEntry entry) {
    }

    /** The renderer of the cells, made on first use. */
    public RowRenderer getRenderer() {
        // Made on first call and then kept. After destroy, the next call makes a new renderer.
        if (renderer == null) {
            renderer = createRenderer();
        }
        return renderer;
    }

    public DefaultHandler getHandler() {
        return handler;
    }

    public void setHandler(DefaultHandler handler) {
        this.handler = handler;
    }

    /**
     * Setting an option that is already set, or clearing one that is not, changes nothing.
     */
    public void setOption(ColumnOptions option, boolean set) {
        if (set) {
            options.add(option);
        } else {
            options.remove(option);
        }
    }

    public boolean isOptionSet(ColumnOptions option) {
        return options.contains(option);
    }

    /** The columns of the layout (the default layout without one). */
    public List<Column> getColumnList() {
        // A null layout falls back to the default layout. The default must not be null, or the
        // next line throws.
        Layout layout = getLayout() != null ? getLayout() : getDefaultLayout();
        return layout.getColumnObjects();
    }

    public Columns getColumns() {
        // Built anew on every call, in layout order. Adding to or removing from it leaves the
        // layout as it was.
        Columns columns = new Columns();
        for (Column column : getColumnList()) {
            columns.add(column);
        }
        return columns;
    }

    protected static ClientContext getApplication() {
        return ClientContext.getInstance();
    }

    /** Tells the model its data changed. */
    public void dataChanged(Object data) {
        // Subclasses override onDataChanged, whose base version does nothing.
        onDataChanged(data);
    }

    protected void onDataChanged(Object data) {
    }

    /** Releases the handler and renderer. */
    public void destroy() {
        // getHandler returns null until setHandler is called again.
        handler = null;
        renderer = null;
    }
}
