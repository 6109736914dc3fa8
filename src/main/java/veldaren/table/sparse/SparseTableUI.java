/*
 * Paints a sparse table in which each row has its own cell count and cell widths. paint finds the
 * rows under the clip, paintVisibleCells lays out each row's cells from model widths, cell offsets
 * and column gaps, and paintCell draws each cell through the renderer pane or places the live
 * editor there. In left-to-right layouts, cells are collected before painting so that row 1's
 * second cell can be aligned with row 0's, and rows cut off in a non-scrollable table get an
 * ellipsis. installUI must run first, because it caches the model that painting and sizing read.
 */
package veldaren.table.sparse;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableCellRenderer;

import jclient.OrderEntry;

import jcolumn.Column;

import jhotkey.HotkeyMouseEvent;

import jtable.basic.TextRenderer;
import jtable.basic.Renderers;

import veldaren.plaf.BaseTableUI;

import jutils.StringUtils;

import trader.common.data.table.TableRowData;
import trader.permticket.flowline.CellPanel;

public class SparseTableUI
    extends BaseTableUI
{
    private SparseTableModel model;
    

    @Override
    public void installUI (JComponent c)
    {
        super.installUI(c);
        // The table's model must be a SparseTableModel, or this cast throws.
        model = (SparseTableModel) table.getModel();
    }

    
    @Override
    protected MouseInputListener createMouseInputListener ()
    {
        return new SparseMouseHandler(this); 
    }
    
    
    /**
     * The chart value is 3 for TableRowData entries and the entry's own chart type otherwise. The
     * result is null when no column is under the point or there is no context entry.
     */
    private HotkeyMouseEvent createHotkeyEvent (MouseEvent me, SparseTable t)
    {
        Column col = t.getColumnAt(me.getPoint());
        OrderEntry l = t.getSparseColumnModel().getContext();
        if (col != null) {
            if (l == null){
                return null;
            }
            int chartVal;
            if (l instanceof TableRowData) {
                chartVal = 3;
            }
            else {
                chartVal = l.getChartType();
            }
            
            return new HotkeyMouseEvent(me, col.getId(), chartVal);
        }
        else {
            return null;
        }
    }

    
    @Override
    public void paint (Graphics g, JComponent c)
    {
        Rectangle clip = g.getClipBounds();
        
        Rectangle bounds = table.getBounds();

        
        
        // The bounds are moved to the origin so they are compared with the clip in the table's own
        // coordinates. Empty tables, and clips that miss the table, fall back to the superclass
        // paint.
        bounds.y = 0;
        bounds.x = 0;
        if (table.getRowCount() <= 0 || table.getColumnCount() <= 0
            || ! bounds.intersects(clip)) {
            
            super.paint(g, c);
            return;
        }

        boolean ltr = table.getComponentOrientation().isLeftToRight();

        
        
        
        
        // Both corners are kept inside the clip: the right edge is made exclusive in left-to-right
        // layouts, and the left edge is moved in by one otherwise. The corners are later used for
        // column lookup.
        Point upperLeft = clip.getLocation();

        if (! ltr)
            upperLeft.x += 1;
        
        Point lowerRight = new Point(clip.x + clip.width - (ltr ? 1 : 0),
                                     clip.y + clip.height);

        int rMin = table.rowAtPoint(upperLeft);
        int rMax = table.rowAtPoint(lowerRight);
        
        // rowAtPoint returns -1 outside the rows, so the range is clamped. For example, a clip
        // reaching below a 5-row table gives rMax 4.
        if (rMin == -1)
            rMin = 0;
        if (rMax == -1)
            rMax = table.getRowCount() - 1;
        

        paintVisibleCells(g, rMin, rMax, upperLeft, lowerRight);
        
        // The highlight is drawn after the cells so it lies on top of them.
        if (((SparseTable) c).isHighlightShown())
            paintHighlight((Graphics2D) g);
    }

    
    
    protected void paintHighlight (Graphics2D g)
    {
        Point p = getSelectedCell();
        Rectangle selectedCellRect = getSelectedCellRect();
        
        if (p != null) {
            
            if (selectedCellRect == null)
                return;
            
            Rectangle clip = g.getClipBounds();
            
            // The clip is replaced, not intersected, by the cell rectangle grown 5 pixels on each
            // side. For example, a cell (10,20,50,16) gets clip (5,15,60,26). The old clip is
            // restored afterwards.
            g.setClip(selectedCellRect.x - 5,
                      selectedCellRect.y - 5,
                      selectedCellRect.width + 10,
                      selectedCellRect.height + 10);
            
            getHighlightPainter().paintHighlight(g, p, selectedCellRect);
            
            g.setClip(clip);
        }
    }
    
    
    @Override
    protected Rectangle getSelectedCellRect ()
    {
        Point p = getSelectedCell();
        if (p == null)
            return null;
        
        // The selected point holds the column in x and the row in y. The rectangle is pulled in
        // one pixel from each side and off the bottom, so a cell at x 0 with width 100 becomes x 1
        // with width 98.
        Rectangle r = table.getCellRect(p.y, p.x, true);
        r.x += 1;
        r.width -= 2;
        r.height -= 1;
        return r;
    }
    
    
    
    private void paintVisibleCells (Graphics g,
                                    int rMin, int rMax,
                                    Point tlPoint, Point brPoint)
    {
        
        int rowMargin = table.getRowMargin();

        
        int colMargin = table.getColumnModel().getColumnMargin();

        SparseTable t = (SparseTable) table;
        
        boolean ltr = table.getComponentOrientation().isLeftToRight();

        
        
        
        
        if (ltr) {
            HashMap<Integer, HashMap<Integer, Rectangle>> rowsColumns =
                new HashMap<Integer, HashMap<Integer,Rectangle>>();
            // Rows whose content is cut off; the ellipsis is drawn after all cells are painted.
            HashMap<Integer, Rectangle> ellipses = new HashMap<Integer, Rectangle>();
            // For each row, the painted columns come from that row's own x lookup. A miss (-1)
            // means the first cell on the left and the last cell on the right.
            for (int r = rMin; r <= rMax; ++r) {
                
                HashMap<Integer, Rectangle> columns =
                    new HashMap<Integer, Rectangle>();
                rowsColumns.put(r, columns);
                
                int cMin = t.columnAtX(r, tlPoint.x);
                if (cMin < 0)
                    cMin = 0;
                int cMax = t.columnAtX(r, brPoint.x);
                if (cMax < 0)
                    cMax = model.getColumnCount(r) - 1;
                
                Rectangle cellRect = new Rectangle(table.getCellRect(r, cMin, false));
                // The row's offset for cell 0 is added whatever cMin is. The y value is moved down
                // by half the row margin.
                cellRect.x += t.getCellOffset(r, 0);
                cellRect.y += rowMargin / 2;
                
                for (int cn = cMin; cn <= cMax; ++cn) {
                    // The model's width for this row's cell replaces the width from the table
                    // column.
                    int width = model.getCell(r, cn).getWidth();
                    cellRect.width = width;
                    
                    // With only the first row visible the cells are painted
                    // at once; otherwise they are collected so the rows can
                    // be aligned before painting.
                    if (rMax == 0)
                        paintCell(g, cellRect, r, cn);
                    else
                        columns.put(cn, new Rectangle(cellRect));
                    
                    // This steps to the next cell. For example, x 0, width 80, margin 1 and gap 4
                    // put the next cell at x 85.
                    cellRect.x += width + colMargin + t.getColumnGap(r, cn);
                }

                // Mark content cut off at the right edge with an ellipsis.
                if (! t.isHorizontallyScrollable()) {
                    // The ellipsis box is 18 pixels wide at the right edge of the row, with the text
                    // drawn 15 pixels from the edge at baseline 13 within the row.
                    if (cellRect.x - colMargin > t.getWidth()) {
                        
                        ellipses.put(r, new Rectangle(cellRect));
                    }
                }

            }

            // Align the second cell of the second row with the second cell
            // of the first row.
            if (rMax != 0) {
                // The offset is read from row 1, whose second cell is the one aligned.
                int rowSpace = t.getCellOffset(1, 1);
                // Row 1's second cell is looked up by key, and the cell counts come from the
                // model, so the result does not depend on which cells are being painted.
                HashMap<Integer, Rectangle> row2Cells = rowsColumns.get(1);
                Rectangle r2 = row2Cells == null ? null : row2Cells.get(1);
                int row1Size = model.getColumnCount(0);
                int row2Size = model.getColumnCount(1);

                // The map's size is the number of rows in rMin..rMax. With three rows, row 1 is
                // aligned only when rows 0 and 1 have the same count above 2. With two rows, row 0
                // needs at least 3 cells and no fewer than row 1, which needs more than 2. r2 is
                // null when row 1's second cell was not collected.
                if (rowsColumns.size() == 3) {
                    if (row1Size == row2Size) {
                        if (row1Size > 2 && r2 != null) {
                            // Row 1's second cell starts where row 0's second cell would start,
                            // then moves by row 1's own offset for that cell.
                            r2.x = secondCellX(t, colMargin);
                            r2.x += rowSpace;
                        }
                    }
                }
                else if (rowsColumns.size() == 2) {
                    if (row1Size >= row2Size) {
                        if (row1Size >= 3) {
                            if (row2Size > 2 && r2 != null) {
                                r2.x = secondCellX(t, colMargin);
                                r2.x += rowSpace;
                            }
                        }
                    }
                }
            }
            
            
            
            // Collected cells are painted only now, after the alignment has moved r2 in place
            // inside the map.
            for (int r: rowsColumns.keySet()) {
                HashMap<Integer, Rectangle> columns = rowsColumns.get(r);
                for (int c: columns.keySet())
                    paintCell(g, columns.get(c), r, c);
            }
            // Each ellipsis covers the last 18 pixels of its row in the background color, after
            // all cells, so cell content there is hidden.
            for (Rectangle e: ellipses.values()) {
                // The current color is saved so the fill and text colors do not leak into later
                // painting.
                Color c = g.getColor();
                g.setColor(t.getBackground());
                g.fillRect(t.getWidth() - 18, e.y,
                           18, e.height);
                g.setColor(Color.WHITE);
                g.drawString("...", t.getWidth() - 15, e.y + 13);
                g.setColor(c);
            }
            return;
        }
        

        
        
        // In right-to-left layouts, the right clip corner gives the lowest column. Each later cell
        // moves left by its own width plus the margin. Offsets, gaps, alignment and ellipses are
        // not applied in this branch.
        for (int r = rMin; r <= rMax; ++r) {
            
            int cMin = t.columnAtX(r, brPoint.x);
            if (cMin < 0)
                cMin = 0;
            int cMax = t.columnAtX(r, tlPoint.x);
            if (cMax < 0)
                cMax = model.getColumnCount(r) - 1;
            
            Rectangle cellRect = new Rectangle(table.getCellRect(r, cMin, false));
            int width = model.getCell(r, cMin).getWidth();
            cellRect.width = width;
            // A copy is passed because cellRect keeps being changed for the next cell.
            paintCell(g, new Rectangle(cellRect), r, cMin);
            
            for (int cn = cMin + 1; cn <= cMax; ++cn) {
                width = model.getCell(r, cn).getWidth();
                cellRect.width = width;
                cellRect.x -= width + colMargin;
                
                paintCell(g, new Rectangle(cellRect), r, cn);
            }
        }
    }

    
    
    /**
     * Returns the x of row 0's second cell as laid out from that row's first cell.
     */
    private int secondCellX (SparseTable t, int colMargin)
    {
        // This uses the same step as the painting loop. For example, cell x 0, offset 2, width 60,
        // margin 1 and gap 3 give 66.
        return table.getCellRect(0, 0, false).x + t.getCellOffset(0, 0)
            + model.getCell(0, 0).getWidth() + colMargin + t.getColumnGap(0, 0);
    }


    private void paintCell (Graphics g, Rectangle cellRect, int row, int col)
    {
        
        
        TableCellRenderer renderer;
        // The cell being edited is not stamped. The live editor is moved onto the computed
        // rectangle instead, and a CellPanel editor is marked embedded first.
        if (table.isEditing() && table.getEditingRow() == row &&
            table.getEditingColumn() == col) {
            Component component = table.getEditorComponent();
            
            if (component instanceof CellPanel)
                ((CellPanel)component).setEmbedded(true);
                
            
            component.setBounds(cellRect);
            component.validate();

            
            
            
            return;
        }
        else {
            renderer = table.getCellRenderer(row, col);
        }

        
        // Only CustomRenderer, TextRenderer and the default renderer are painted. Any other
        // renderer is logged and its cell is left blank.
        if (! (renderer instanceof CustomRenderer) &&
            ! (renderer instanceof TextRenderer) &&
            renderer != Renderers.DEFAULT_RENDERER)
        {
            StringUtils.warning("Unsupported renderer:"+renderer);
            return;
        }

        
        Component component = table.prepareRenderer(renderer, row, col);
        // SparseTable may change or replace the prepared component before it is stamped. The final
        // true asks the renderer pane to validate it first.
        component = ((SparseTable) table).decorateRenderer(row, col, component);
        rendererPane.paintComponent(g, component, table,
                                    cellRect.x, cellRect.y, 
                                    cellRect.width, cellRect.height, true);
    }
    
    
    
    
    
    
    @Override
    public Dimension getMinimumSize (JComponent c)
    {
        // Minimum, preferred and maximum sizes are the same, so layouts give the table a fixed
        // size.
        return sizeForWidth(model.getTotalColumnWidth());
    }

    
    @Override
    public Dimension getPreferredSize (JComponent c)
    {
        return sizeForWidth(model.getTotalColumnWidth());
    }

    
    @Override
    public Dimension getMaximumSize (JComponent c)
    {
        return sizeForWidth(model.getTotalColumnWidth());
    }

    
    
    
    /**
     * Height is the sum of each row's own height, because rows may differ. An empty table has
     * height 0.
     */
    private Dimension sizeForWidth (int width)
    {
        int height = 0;
        
        for (int ii = 0, count = table.getRowCount(); ii < count; ii++)
            height += table.getRowHeight(ii);
        
        return new Dimension(width, height);
    }

    
    /**
     * These package-level accessors give SparseMouseHandler the protected table field and the
     * private hotkey event builder.
     */
    static JTable getTable (SparseTableUI st) { return st.table; }
    
    static HotkeyMouseEvent hotkeyEventFor (SparseTableUI st, MouseEvent me, SparseTable t) {
        return st.createHotkeyEvent(me, t);
    }
}
