/*
 * A ticker-kind column whose cells hold no value and are drawn entirely by TickerCellPainter.
 * Every instance shares one StyleDecoratedRenderer. initTags sets the title and tooltip from
 * Labels; it runs in the constructor and again after each drawCell, so the text is refreshed
 * whenever the layout is drawn. decorateRenderer paints every row except those whose row state is
 * in compact view mode. Tooltips come from the shared renderer's hover state.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.ClientContext;
import jclient.OrderEntry;

import jcolumn.style.StyleDecoratedRenderer;

import veldaren.wintab.grid.WintabViewMode;

import jtable.basic.RowCell;
import jtable.row.RowState;

import trader.common.tag.Labels;

public class HaltedColumn extends TickerColumn implements DynamicColorable {
    /**
     * Static, so all HaltedColumn instances share this renderer and its tooltip state;
     * getTooltipText reads the tooltip back from this same object.
     */
    private static final StyleDecoratedRenderer styleRenderer = new StyleDecoratedRenderer();

    public HaltedColumn() {
        this(2042, 1241);
    }

    public HaltedColumn(int id, int seq) {
        super(id, seq, ColumnKind.TICKER);
        initTags();
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        // The id passed up is always 2042, the default constructor's id, whatever columnId is
        // given.
        super.drawCell(context, layout, 2042);
        initTags();
    }

    @Override
    public TableCellRenderer getCellRenderer(RowCell rowCell) {
        return styleRenderer;
    }

    @Override
    protected void decorateRenderer(Component render, boolean isSelected,
                                    OrderEntry orderEntry, Object value) {
        // The renderer handed in must be a MultiTextRenderer, or this cast throws
        // ClassCastException.
        MultiTextRenderer multiTextRenderer = (MultiTextRenderer) render;
        RowState state = orderEntry.getRowState();
        // A row with no state is painted as if it were in normal view.
        if (state == null) {
            drawCell(defaultRenderer, orderEntry, multiTextRenderer);
            return;
        }
        // Compact view returns without painting, leaving the renderer as the caller set it up.
        if (state.getViewMode() == WintabViewMode.COMPACT) {
            return;
        }
        drawCell(defaultRenderer, orderEntry, multiTextRenderer);
    }

    @Override
    public String getTooltipText(RowCell rowCell, Object row, MouseEvent event) {
        // A null from the renderer is returned as is, so the column has no tooltip of its own to
        // fall back on.
        String tooltip = styleRenderer.getTooltip(event);
        if (tooltip != null) {
            return tooltip;
        }
        return null;
    }

    @Override
    public Object getCellValue(OrderEntry orderEntry) {
        // There is no cell value; what the cell shows comes only from painting.
        return null;
    }

    protected void drawCell(Layout layout, OrderEntry row, MultiTextRenderer render) {
        TickerCellPainter.paint(layout, row, render);
    }

    protected void initTags() {
        setTitle(Labels.HALTED_TITLE.getText());
        //tooltip
        setTooltip(Labels.HALTED_TIP.getText());
    }

}
