/*
 * Shows each row's ask yield from the entry's yield formatter. When there is no yield text but the
 * instrument has a status label, it falls back to an upper-cased label. Cells are painted by the
 * PriceTextRenderer obtained in initialize, and colorComponent adds a yield icon to the text when
 * the formatter reports one. Tooltips measure where that icon sits to choose between an icon
 * tooltip and a combined ask price and yield text. Sorting uses the numeric ask yield, with
 * Double.MAX_VALUE for rows without one.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import feature.selector.SelectorType;
import feature.selector.SelectorTypes;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;
import jclient.NumberFormatter;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.CellDecorator;
import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.RowCell;

import jutils.StringUtils;

import qmor.tickdot.TickDotDecorator;
import qmor.tickdot.TickDotLocation;

import trader.common.Constants;
import trader.common.tag.Labels;

public class YieldAskColumn extends SnapshotSortableTickerColumn {
    /**
     * Built once and shared by every instance.
     */
    private static final List<MarketDataUnit>
        askYieldUnits = unitsOf(new MarketDataUnit[] {MarketDataUnit.ASK_YIELD});

    /**
     * Static helper column, used only by buildCellText to get the ask price text shown beside the
     * yield in tooltips.
     */
    private static final AskPriceColumn askPriceColumn = new AskPriceColumn();

    @Override
    public SelectorType getSelectorType() {
        return SelectorTypes.YIELD;
    }

    @Override
    public CellColoringRule getCellColoringRule(Object columnExtras) {
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    private transient PriceTextRenderer priceRenderer;
    private transient TickDotDecorator tickDotRenderer;

    public YieldAskColumn() {
        super(29, 1350, ColumnGroup.FIXED_INCOME);
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public void initialize(ClientContext client_, Layout layout_, int colId_) {
        // colId_ is ignored; this column always registers as 29.
        super.initialize(client_, layout_, 29);
        setTitle(Language.get("Column_Yield_Ask"));
        setTip(Language.get("Column_Tip_Yield_Ask"));
        // The cast relies on getInstance returning a PriceTextRenderer. priceRenderer stays null
        // until this runs, so getCellRenderer and the tooltip code need initialize first.
        priceRenderer = (PriceTextRenderer) PriceTextRenderer.getInstance( false);
        priceRenderer.renderIcon(true);
    }

    @Override
    public CellDecorator getTickDotPainter() {
        // Created lazily on first request, then reused for every later call.
        if (tickDotRenderer == null) {
            tickDotRenderer = new TickDotDecorator( TickDotLocation.RIGHT);
        }
        return tickDotRenderer;
    }

    @Override
    public final TableCellRenderer getCellRenderer( RowCell cellInfo_) {
        return priceRenderer;
    }

    @Override
    public void applyColoring(OrderEntry entry_, boolean hasFocus_, Component component_) {
        final NumberFormatter formatter = getYieldFormatter( entry_);
        // Without a formatter no value-based coloring is applied; otherwise the ask yield and the
        // instrument's tick size drive colorByValue.
        if (!NumberFormatter.isMissing( formatter)) {
            colorByValue(component_, m_colorEnabled,
                formatter.getAskYield(),
                formatter.getInstrument().getSecurityInfo().getPriceSettings().getTickSize(),
                true);
        }
    }

    @Override
    protected void colorComponent( Component component_, boolean hasFocus_, OrderEntry entry_, Object value_) {
        super.colorComponent(component_, hasFocus_, entry_, value_);
        if (component_ instanceof JLabel) {
            JLabel label = (JLabel) component_;
            // getCellRenderer returns priceRenderer for every cell, so the icon is cleared first;
            // otherwise an icon from an earlier row would stay.
            label.setIcon( null);
            NumberFormatter formatter = getYieldFormatter( entry_);
            // The icon is added only when the cell has text to sit beside.
            if ( !NumberFormatter.isMissing( formatter) && StringUtils.hasText( label.getText()) && formatter.hasYieldIcon()) {
                // Text goes to the right of the icon, which leaves the icon at the left edge of
                // the right-aligned content; the tooltip hit test depends on this.
                label.setHorizontalTextPosition( SwingConstants.RIGHT);
                label.setIcon( Constants.YIELD_ICON.getIcon());
            }
        }
    }

    @Override
    public Object getValue(OrderEntry entry_) {
        NumberFormatter formatter = getYieldFormatter( entry_);
        // Yield text takes priority, and the status label is used only when there is no yield.
        if ( !NumberFormatter.isMissing( formatter) && hasYieldValue( entry_) ) {
            return formatter.getAskYieldText();
        } else if (! NumberFormatter.isMissing( formatter) &&
            Instrument.hasStatusLabel( formatter.getInstrument() ) ) {
            return Labels.STATUS_LABEL.text().toUpperCase();
        }
        return null;
    }

    /**
     * True only when the security kind supports yield and ask yield text exists; a missing
     * formatter gives false.
     */
    private boolean hasYieldValue( OrderEntry entry_) {
        NumberFormatter formatter = getYieldFormatter( entry_);
        if (! NumberFormatter.isMissing( formatter) &&
            formatter.getInstrument().getSecurityKind().supportsYield()) {
            return formatter.getAskYieldText() != null;
        }
        return false;
    }

    @Override
    public String getTooltipText(RowCell cellInfo, Object rowQuote_, MouseEvent ev_) {
        String text = null;
        OrderEntry entry = (OrderEntry) rowQuote_;
        NumberFormatter formatter = getYieldFormatter( entry);
        // Without a yield value, the tooltip is the built cell text, which may be null and then
        // falls through to the superclass.
        if (!hasYieldValue( entry)) {
            text = buildCellText( entry, formatter);
        }  else if ( formatter.hasYieldIcon() ) {
            Object src = ev_.getSource();
            if ( src instanceof JTable) {
                JTable table = (JTable) src;
                int row = table.rowAtPoint( ev_.getPoint() );
                int col = table.columnAtPoint( ev_.getPoint() );
                if (row >=0 && col >= 0) {
                    Rectangle rect = table.getCellRect( row, col, true);
                    if (rect != null) {
                        Rectangle iconRect = null;
                        // Filling the renderer with this cell's content lets getMinimumSize
                        // measure the actual icon-plus-text width.
                        configureRenderer(cellInfo, rowQuote_, priceRenderer, false, false);
                        int minWidth = priceRenderer.getMinimumSize().width;
                        // the icon is drawn just before the right-aligned text
                        if (minWidth > Constants.YIELD_ICON.getIcon().getIconWidth()) {
                            if (priceRenderer.tickDotState() == TickDotLocation.RIGHT) {
                                minWidth -= 5;
                            }
                            // The icon starts where the right-aligned content starts. For example,
                            // a cell 120 wide with content 50 wide gives s = 70, so the icon spans
                            // from rect.x + 70 across its own width. Math.max keeps s at 0 when
                            // the content is wider than the cell.
                            int s = Math.max(0, rect.width - minWidth);
                            iconRect = new Rectangle(rect.x + s, rect.y, Constants.YIELD_ICON.getIcon().getIconWidth(), rect.height);
                        }
                        // If the content is no wider than the icon, no icon area is computed, and
                        // the hover gets the plain cell text.
                        if (iconRect == null) {
                            text = buildCellText(entry, formatter);
                        } else if (iconRect.contains(ev_.getPoint())) {
                            text = Labels.ICON_TOOLTIP.text();
                        } else {
                            text = buildCellText(entry, formatter);
                        }
                    }
                }
            }
        } else {
            text = buildCellText( entry, formatter);
        }
        // A null result, such as buildCellText on a kind without yield, defers to the superclass
        // tooltip.
        return text != null ? text : super.getTooltipText(cellInfo, entry, ev_);
    }

    /**
     * Returns null for a null entry, a missing formatter or a security kind without yield.
     * Otherwise it joins the ask price text and ask yield text through YieldBidColumn.buildTooltip
     * under the ask yield label.
     */
    public static String buildCellText(OrderEntry entry_, NumberFormatter formatter_) {
        if (entry_ != null) {
            if (!NumberFormatter.isMissing( formatter_) && formatter_.getInstrument().getSecurityKind().supportsYield()) {
                String priceText = StringUtils.toText( askPriceColumn.getValue(entry_) );
                return YieldBidColumn.buildTooltip(Labels.ASK_YIELD_LABEL, formatter_, formatter_.hasYieldIcon(), priceText, formatter_.getAskYieldText() );
            }
        }
        return null;
    }

    @Override
    protected double getSortValue(OrderEntry entry_) {
        NumberFormatter formatter = getYieldFormatter( entry_);
        // Uses the same yield check as getValue, so rows showing only a status label still sort
        // last in ascending order.
        return !NumberFormatter.isMissing( formatter) && hasYieldValue( entry_)
            ? formatter.getAskYield()
            : Double.MAX_VALUE;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return askYieldUnits;
    }
}
