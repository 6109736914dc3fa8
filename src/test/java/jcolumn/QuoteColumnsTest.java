/*
 * Builds a quote table from QuoteColumnSet's layout, adds two symbols and ticks the market data
 * server once before each test, then reads cell text through a column looked up by numeric id.
 * Most expected values are taken from the server itself and formatted as the columns print them,
 * two decimals for prices and whole numbers for sizes, so those tests hold whatever values the
 * tick produced. Other tests cover the colours set by the renderers, header and tooltip text, and
 * the previous-day columns, whose expected values are fixed rather than read from the server.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;

import jclient.OrderEntry;
import jclient.record.MarketDataUnit;

import org.junit.Before;
import org.junit.Test;

import standin.MarketDataServer;

/**
 * The quote table's columns, created by id through the registry, show the stand-in server's quotes.
 */
public class QuoteColumnsTest {

    /**
     * Obtained through getInstance and shared by every test here; getValue reads the same quotes
     * that the table's rows show.
     */
    private final MarketDataServer server = MarketDataServer.getInstance();
    private Layout layout;
    private QuoteTableModel model;

    @Before
    public void openTable() {
        layout = new QuoteColumnSet().createLayout();
        model = new QuoteTableModel(layout);
        model.addSymbol("IBM");
        model.addSymbol("XYZ");
        // The order matters: both symbols are added first, then the server ticks once before any
        // cell is read.
        server.tick();
    }

    /**
     * Row 0 is the first symbol added and row 1 the second, which the first test expects to show
     * as halted.
     */
    private String text(int columnId, int row) {
        return layout.findColumn(columnId).getCellText(model.getRowObject(row));
    }

    /**
     * Expected prices are compared as two-decimal strings, so 170.5 is written 170.50.
     */
    private static String price(double value) {
        return String.format("%.2f", value);
    }

    @Test
    public void quoteColumnsShowTheServersQuotesInRisingOrFallingColours() {
        assertEquals(price(server.getValue("IBM", "ASK_PRICE")), text(5, 0));
        // Sizes are shown as whole numbers: the server's double is cast to long first, so 300.0
        // becomes 300.
        assertEquals(String.valueOf((long) server.getValue("IBM", "ASK_SIZE")), text(6, 0));
        assertEquals(price(server.getValue("IBM", "HIGH_PRICE")), text(20, 0));
        assertEquals(price(server.getValue("IBM", "LOW_PRICE")), text(21, 0));
        assertEquals(price(server.getValue("IBM", "CLOSE_PRICE")), text(24, 0));
        assertEquals(price(server.getValue("IBM", "MARKET_PRICE")), text(380, 0));
        assertEquals(price(server.getValue("IBM", "VWAP")), text(391, 0));

        OrderEntry ibm = model.getRowObject(0);
        double last = ibm.getInstrument().getMarketData().get(MarketDataUnit.LAST_PRICE);
        double before = ibm.getInstrument().getMarketData().getPrevious(MarketDataUnit.LAST_PRICE);
        JLabel cell = new JLabel();
        layout.findColumn(5).renderCell(model, ibm, cell, false, false);
        // The ask column is painted in the layout's rising colour when the last price went up from
        // its previous value and in the falling colour when it went down; with no change nothing
        // is asserted.
        Color expected = last > before ? layout.getRisingForeground() : last < before ? layout.getFallingForeground() : null;
        if (expected != null) {
            assertEquals(expected, cell.getForeground());
        }

        // the halted instrument's cells are painted with its status
        Column halted = layout.findColumn(2042);
        // A renderer is first taken from the column for row 1, column 0, and renderCell then fills
        // it for the second symbol; its text must mention halted in any letter case.
        JLabel renderer = (JLabel) halted.getCellRenderer(model).getTableCellRendererComponent(new javax.swing.JTable(), "",
                false, false, 1, 0);
        halted.renderCell(model, model.getRowObject(1), renderer, false, false);
        assertTrue(renderer.getText().toLowerCase().contains("halted"));
    }

    @Test
    public void changeColumnsCompareWithThePriorCloseAndTheOpenInGreenOrRed() {
        double last = server.getValue("IBM", "LAST_PRICE");
        double close = server.getValue("IBM", "CLOSE_PRICE");
        double open = server.getValue("IBM", "OPEN_PRICE");
        // Column 8 is the last price less the close, column 16 that change as a percent of the
        // close with a % sign, and column 55 the last price less the open.
        assertEquals(price(last - close), text(8, 0));
        assertEquals(price((last - close) / close * 100) + "%", text(16, 0));
        assertEquals(price(last - open), text(55, 0));

        JLabel cell = new JLabel();
        // colorByChange sets green (0x009900) when the last price is above the close, red when
        // below and white when they are equal.
        ChangeColumn.colorByChange(model.getRowObject(0).getInstrument().getMarketData().getFormatter(null), cell,
                jclient.TopView.REGULAR);
        assertEquals(last > close ? new Color(0x00, 0x99, 0x00) : last < close ? Color.RED : Color.WHITE, cell.getForeground());
    }

    @Test
    public void columnTitlesAndTipsReadAsWords() {
        // Each id is looked up in the same layout, so a changed header or tooltip for any of these
        // columns fails here.
        assertEquals("VWAP", layout.findColumn(391).getHeaderText());
        assertEquals("Volume-weighted average price", layout.findColumn(391).getTooltipText());
        assertEquals("Yesterday's close", layout.findColumn(574).getHeaderText());
        assertEquals("Change: the last price less the prior close", layout.findColumn(8).getTooltipText());
        assertEquals("The close of the previous trading day", layout.findColumn(24).getTooltipText());
    }

    @Test
    public void previousDayColumnsShowYesterdaysCloseHighLowAndVolume() {
        // These values are fixed rather than read from the server, so they hold only while the
        // server's previous-day data for the first symbol stays the same; the volume is
        // abbreviated to 3.9M.
        assertEquals("169.20", text(574, 0));
        assertEquals("171.40", text(575, 0));
        assertEquals("168.10", text(576, 0));
        assertEquals("3.9M", text(577, 0));
    }
}
