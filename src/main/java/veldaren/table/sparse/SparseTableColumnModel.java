/*
 * Row model for a sparse table that holds an optional layout, a fixed default "Sparse" layout, the
 * OrderEntry context and the JTable to repaint. configure pushes two flags onto an entry: the
 * option flag follows the PRIMARY column option, and the tick flag is on only when tick settings
 * are enabled and some column carries a TickColumn tick. Data changes repaint the table only after
 * setTable has been called. destroy drops both the table and the context references.
 */
package veldaren.table.sparse;

import java.awt.Color;

import javax.swing.JTable;

import jclient.OrderEntry;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.ColumnOptions;
import jcolumn.TickedColumn;

import generictick.GenericTick;
import generictick.TickColumn;

import jtable.basic.DefaultHandler;
import jtable.basic.RowRenderer;
import jtable.row.AbstractRowModel;

public class SparseTableColumnModel
    extends AbstractRowModel
{
    private static final String LAYOUT_NAME = "Sparse";
    private final Layout defaultLayout = new Layout(LAYOUT_NAME);
    @Override public Layout getDefaultLayout () { return defaultLayout; }
    
    private OrderEntry context;
    private final Layout layout;
    private JTable table;
    
    
    @Override public Color filterColor (Color col) { return col; }
    @Override public boolean isSelectionEnabled () { return false; }
    
    public OrderEntry getContext () { return context; }
    public JTable getTable () { return table; }
    public void setContext (OrderEntry l) { this.context = l; }
    public void setTable (JTable table) { this.table = table; }
    
    public SparseTableColumnModel () {
        // With no layout, configure leaves every entry's flags untouched.
        this(null);
    }
    
    public SparseTableColumnModel (Layout layout) {
        super(false);
        this.layout = layout;
        
        setHandler(new DefaultHandler());
    }

    
    @Override
    public Layout getLayout ()
    {
        return layout;
    }
    
    
    @Override
    protected RowRenderer createRenderer ()
    {
        return new SparseRowManager(this, null);
    }
    
    
    @Override
    public void destroy ()
    {
        // Clearing the table first means any data-change callback from here on returns before
        // repainting.
        table = null;
        super.destroy();
        context = null;
    }
    
    

    
    @Override
    public Column getColumnAt (int col, int row, OrderEntry l)
    {
        // Row and entry are ignored: every row gets the same column for a given position in the
        // column list.
        return (Column) getColumnList().get(col);
    }
    
    
    @Override
    protected void onDataChanged (Object dataObj)
    {
        super.onDataChanged(dataObj);
        if (table == null)
            return;
        
        table.repaint();
    }
    
    @Override
    public void configure (OrderEntry l)
    {
        if (layout == null)
            return;
        
        // The entry is told in both directions, so a flag set by an earlier configuration is also
        // cleared.
        if (isOptionSet(ColumnOptions.PRIMARY))
            l.enableOption();
        else
            l.disableOption();
        
        if (hasTickColumns())
            l.enableTicks();
        else
            l.disableTicks();
    }
    
    /**
     * Stops at the first TickColumn tick found and skips null columns. Every non-null column must
     * be a TickedColumn, or the cast throws.
     */
    private boolean hasTickColumns ()
    {
        // Global tick settings take precedence: when they are disabled, no column is inspected.
        if (! getApplication().getSettings().getTickSettings().isEnabled())
            return false;
        if (getLayout() == null)
            return false;
        
        Columns columns = getColumns();
        if (columns == null) 
            return false;
        for (int ii = 0; ii < columns.size(); ii++) {
            Column col = columns.getColumn(ii);
            if (col != null) {
                GenericTick[] gticks = ((TickedColumn) col).getTicks();
                for (GenericTick gtick: gticks) {
                    if (gtick instanceof TickColumn)
                        return true;
                }
            }
        }
        
        return false;
    }
}
