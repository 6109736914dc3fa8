/*
 * Checks several rendering helpers with real Swing components. The first test builds a
 * TickDotCell, sets a tick dot and reads a tooltip from its root panel by mouse position, then
 * drives MaxColumnWidthPriceTextRenderer's remembered column width and its clipping to its parent.
 * The second links two child orders to a parent in an ActivityView and checks that only those
 * children get a bracket icon. The last checks trade count, trade rate and volume rate formatting,
 * through the column formatters and through ActivityStats directly.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument;
import jclient.QuoteEntry;
import jclient.VolumeFormatType;
import jclient.record.MarketDataUnit;

import jfix.ItemType;

import jtable.basic.IColumn;

import org.junit.Test;

import qmor.tickdot.TickDotLocation;

/**
 * The cell rendering helpers: tick dot cell and its tooltip panel, the max-width price renderer
 * and the trade count, trade rate and volume rate formatters.
 */
public class RenderingHelpersTest {

    @Test
    public void tickDotCellTooltipPanelAndMaxWidthRenderer() {
        TickDotCell cell = new TickDotCell(new JLabel("IBM"));
        // addText returns the label it adds, so the test can give that part its own tooltip and
        // bounds, which the root panel later uses to find the text under the mouse.
        JLabel part = cell.addText("170.00");
        part.setToolTipText("last trade");
        part.setBounds(20, 0, 50, 16);
        assertTrue(cell.hasCustomFields());
        assertFalse(cell.hasTickDotState());
        // hasTickDotState stays false until setTickDotState is called; after renderTickDot the
        // cell holds two components.
        cell.setTickDotState(Color.GREEN, TickDotLocation.LEFT, null);
        cell.renderTickDot();
        assertTrue(cell.hasTickDotState());
        assertEquals(2, cell.getComponentCount());

        TooltipPanel panel = (TooltipPanel) cell.getRootComponent();
        panel.setBounds(0, 0, 100, 16);
        // The event is at x=30, y=5, inside the part placed from x=20 to x=70, so the panel
        // returns that part's tooltip.
        assertEquals("last trade", panel.getToolTipText(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 30, 5, 0, false)));

        MaxColumnWidthPriceTextRenderer renderer = new MaxColumnWidthPriceTextRenderer();
        IColumn column = new SymbolColumn();
        renderer.currentColumn(column);
        // While a column is current the renderer keeps the largest width it has seen: 80 first,
        // then 60 still returns 80; destroyColumn drops that value, so 60 comes back as given.
        assertEquals(80, renderer.getColumnMaxWidth(80));
        assertEquals(80, renderer.getColumnMaxWidth(60));
        renderer.destroyColumn(column);
        assertEquals(60, renderer.getColumnMaxWidth(60));
        JPanel parent = new JPanel(null);
        parent.setSize(100, 20);
        parent.add(renderer);
        // With checkParentBounds(true), setBounds is clipped to the parent: placed at x=90 with
        // width 30 in a 100-wide parent, the width becomes 100 − 90 = 10.
        renderer.checkParentBounds(true);
        renderer.setBounds(90, 0, 30, 16);
        assertEquals(10, renderer.getWidth());
    }

    @Test
    public void attachedOrdersGetBracketsInTheActivityView() {
        feature.activitymonitor.ui.ActivityView view = new feature.activitymonitor.ui.ActivityView();
        jclient.Order parentOrder = new jclient.Order();
        jclient.OrderEntry parent = new jclient.OrderEntry(parentOrder);
        jclient.OrderEntry[] children = new jclient.OrderEntry[2];
        for (int i = 0; i < children.length; i++) {
            jclient.Order child = new jclient.Order();
            // setParent links each child order to the parent order; the design registered below
            // ties their rows together in the view.
            child.setParent(parentOrder);
            children[i] = new jclient.OrderEntry(child);
        }
        jclient.OrderEntry plain = new jclient.OrderEntry(new jclient.Order());
        for (jclient.OrderEntry row : java.util.Arrays.asList(parent, children[0], children[1], plain)) {
            view.getRows().add(row);
            // Each row is both added to the view's rows and given the view itself.
            row.setView(view);
        }
        view.getModel().getOrderManager().addDesign(parent, java.util.Arrays.asList(children));
        // The order design preference is switched on after the design is added, and the icon
        // checks below expect it on.
        jclient.ClientContext.getInstance().getPreferences().setOrderDesignEnabled(true);

        AttachedOrderDecoratedRenderer renderer = new AttachedOrderDecoratedRenderer();
        // updateAttachedOrderIcon returns a positive value for each child in a design and 0 for an
        // order outside any design.
        assertTrue(renderer.updateAttachedOrderIcon(children[0], new JLabel()) > 0);
        assertTrue(renderer.updateAttachedOrderIcon(children[1], new JLabel()) > 0);
        assertEquals(0, renderer.updateAttachedOrderIcon(plain, new JLabel()));
    }

    @Test
    public void tradeCountRateAndVolumeRateFormatters() throws InterruptedException {
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        ibm.getMarketData().update(MarketDataUnit.TRADE_COUNT, 1200);
        ibm.getMarketData().update(MarketDataUnit.VOLUME, 2_500_000);
        QuoteEntry row = new QuoteEntry(ibm);
        // The columns are built as empty anonymous subclasses in the MARKET_DATA group, and each
        // formatter is given its column.
        TradeCountColumn counts = new TradeCountColumn(1, 1, ColumnGroup.MARKET_DATA) {
        };
        // DEFAULT abbreviates 1200 trades to 1.2K, while FULL prints the whole count with
        // grouping, 1,200.
        assertEquals("1.2K", new TradeCountValueFormatter(counts).format(row, VolumeFormatType.DEFAULT));
        assertEquals("1,200", new TradeCountValueFormatter(counts).format(row, VolumeFormatType.FULL));
        TradeRateColumn rates = new TradeRateColumn(2, 2, ColumnGroup.MARKET_DATA) {
        };
        rates.setInterval(60);
        // A short sleep lets some time pass after the interval is set and before the rate is read.
        Thread.sleep(5);
        // the day's totals at the first update are no trading since: the rates count only what follows
        assertEquals("0", new TradeRateValueFormatter(rates).format(row, VolumeFormatType.FULL));
        VolumeRateColumn volumes = new VolumeRateColumn(3, 3, ColumnGroup.MARKET_DATA) {
        };
        volumes.setInterval(60);
        assertEquals("0", new VolumeRateValueFormatter(volumes).format(row, VolumeFormatType.DEFAULT));
        // The current totals are 60 trades and 30,000 shares above the earlier ones; scaled by 60
        // over 120 that gives 60 × 60 / 120 = 30 trades and 30,000 × 60 / 120 = 15,000, printed as
        // 15.0K.
        jclient.record.ActivityStats later = new jclient.record.ActivityStats(1260, 2_530_000, 1200, 2_500_000, 120);
        assertEquals("30", later.formatTradeRate(VolumeFormatType.FULL, 60));
        assertEquals("15.0K", later.formatVolumeRate(VolumeFormatType.DEFAULT, 60));
        // A row with no instrument formats to null rather than to a string.
        assertEquals(null, new TradeCountValueFormatter(counts).format(new QuoteEntry(null), VolumeFormatType.DEFAULT));
    }
}
