/*
 * Checks the cell text of option, volatility, underlying and bond columns against values read
 * directly from MarketDataServer. Columns are created by id and configured on a new layout. Rows
 * come either from subscribing instruments through the client's market data service or from the
 * contract service's search results for an option request. The test rebuilds each expected string
 * with the same formatter or format pattern, so any formatting change in a column has to be
 * repeated here.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.EnumSet;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OptionEntry;
import jclient.QuoteEntry;
import jclient.record.MarketDataUnit;

import jfix.ItemType;

import org.junit.Test;

import standin.MarketDataServer;

/**
 * Option, volatility and bond columns read the stand-in server's option and bond fields.
 */
public class OptionAndBondColumnsTest {

    /**
     * Subscribes the row's instrument to every MarketDataUnit and returns the same row, so that
     * the call can wrap a constructor.
     */
    private static <T extends jclient.OrderEntry> T subscribed(T row) {
        ClientContext.getInstance().getMarketDataService().subscribe(row.getInstrument(), EnumSet.allOf(MarketDataUnit.class));
        return row;
    }

    /**
     * Columns.create supplies the column for an id, which is then configured against the shared
     * client and a layout named Options.
     */
    private static Column column(int id) {
        Column column = Columns.create(id);
        column.configure(ClientContext.getInstance(), new Layout("Options"), id);
        return column;
    }

    /** The quote table's rows of the contracts the contract menu gives for IBM > Options > the month. */
    private static QuoteTableModel optionRows(String month, int... columnIds) {
        Layout layout = new Layout("Options");
        for (int id : columnIds) {
            layout.addColumn(column(id));
        }
        QuoteTableModel model = new QuoteTableModel(layout);
        // Builds an option request for the symbol with the given expiry mode and adds one row per
        // search result, in the order the results come back.
        jclient.OrderRequest request = new jclient.OrderRequest("U1001", "SMART", ItemType.OPTION, "SMART");
        request.setSymbol("IBM");
        request.setExpiryMode(month);
        for (jsecdef.SearchResult result : ClientContext.getInstance().getContractService().find(request)) {
            model.addInstrument(result.getDetails());
        }
        return model;
    }

    @Test
    public void anOptionRowShowsTheOptionsOwnQuotesAndOptionColumns() throws Exception {
        // The first row is expected to be the option the server holds, with strike 170. Column 395
        // shows the implied volatility times 1.02 and column 394 shows it times 0.98, both as
        // percentages with one decimal.
        QuoteTableModel model = optionRows("JAN27", 7, 100, 10, 394, 395, 396, 905);
        OptionEntry row = (OptionEntry) model.getRowObject(0);
        assertEquals(170, row.getInstrument().getStrike(), 0);
        MarketDataServer server = MarketDataServer.getInstance();
        String option = "IBM 270115C170";
        assertEquals(NumberFormatter.formatPrice(server.getValue(option, "BID_PRICE")), column(7).getCellText(row));
        double implied = server.getValue(option, "OPTION_IMPLIED_VOLATILITY");
        assertEquals(String.format("%.1f%%", implied * 1.02 * 100), column(395).getCellText(row));
        assertEquals(String.format("%.1f%%", implied * 0.98 * 100), column(394).getCellText(row));
        assertEquals(NumberFormatter.formatPrice(server.getValue(option, "OPTION_MODEL_PRICE")), column(10).getCellText(row));
        assertTrue(column(100).getCellText(row).length() > 0);
        // Time value is the option's last price minus the intrinsic value max(0, underlying last −
        // 170); for example, an underlying at 180 and an option at 12 give 12 − 10 = 2.
        double timeValue = server.getValue(option, "LAST_PRICE") - Math.max(0, server.getValue("IBM", "LAST_PRICE") - 170);
        assertEquals(NumberFormatter.formatPrice(timeValue), column(905).getCellText(row));
        assertEquals(String.format("%.2f%%", server.getValue(option, "MODEL_IMPLIED_VOLATILITY") * 100),
                column(396).getCellText(row));
        JLabel cell = new JLabel();
        // Rendering column 396 for this row sets the label's foreground to pink.
        column(396).renderCell(null, row, cell, false, false);
        assertEquals(Color.pink, cell.getForeground());
        String[] tooltip = new String[1];
        // The tooltip is read on the Swing thread through invokeAndWait and must begin as an HTML
        // table.
        SwingUtilities.invokeAndWait(() -> tooltip[0] = column(905).getToolTipText(null, row, null));
        assertTrue(tooltip[0].startsWith("<html><table>"));

        // a contract the market data server doesn't hold gets no quotes
        QuoteTableModel unheld = optionRows("FEB27", 7);
        assertEquals(Double.MAX_VALUE, unheld.getRowObject(0).getInstrument().getBid(), 0);
        assertEquals("", column(100).getCellText(unheld.getRowObject(0)));
    }

    @Test
    public void underlyingColumnsShowTheOptionsValues() {
        // The option is linked to the stock after both are subscribed. Column 59 then shows the
        // option's implied volatility as a one-decimal percentage, column 23 is expected as 15.4K,
        // and column 954 shows the stock's last price.
        Instrument option = new Instrument("IBM 270115C170", ItemType.OPTION, "SMART", "USD");
        OptionEntry row = subscribed(new OptionEntry(option));
        Instrument stock = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        subscribed(new QuoteEntry(stock));
        option.setUnderlying(stock);
        MarketDataServer server = MarketDataServer.getInstance();
        double implied = server.getValue("IBM 270115C170", "OPTION_IMPLIED_VOLATILITY");
        assertEquals(String.format("%.1f%%", implied * 100), column(59).getCellText(row));
        assertEquals("15.4K", column(23).getCellText(row));
        assertEquals(NumberFormatter.formatPrice(server.getValue("IBM", "LAST_PRICE")), column(954).getCellText(row));
    }

    @Test
    public void bondColumnsShowYieldsAndTheAskPriceColumnReusesTheYieldText() {
        Instrument bond = new Instrument("IBM 2031 4.5", ItemType.BOND, "SMART", "USD");
        QuoteEntry row = subscribed(new QuoteEntry(bond));
        // The coupon matches the number in the bond's name. Current yield is coupon divided by
        // price, times 100, which gives the ask and bid columns; for example, an ask of 90 gives
        // 4.5 / 90 × 100 = 5.0. Column 29 shows the ask yield with three decimals and a percent
        // sign.
        double coupon = 4.5;
        double ask = MarketDataServer.getInstance().getValue("IBM 2031 4.5", "ASK_PRICE");
        double bid = MarketDataServer.getInstance().getValue("IBM 2031 4.5", "BID_PRICE");

        assertEquals(NumberFormatter.formatPrice(coupon / ask * 100), column(124).getCellText(row));
        assertEquals(NumberFormatter.formatPrice(coupon / bid * 100), column(123).getCellText(row));
        String yieldText = String.format("%.3f%%", coupon / ask * 100);
        assertEquals(yieldText, column(29).getCellText(row));
        String cellText = YieldAskColumn.buildCellText(row, bond.getMarketData().getFormatter(null));
        assertTrue(cellText.contains(yieldText));

        // Once the spec is flagged as yield, column 5 shows the same text that YieldAskColumn
        // builds.
        bond.getSpec().setYield(true);
        assertEquals(cellText, column(5).getCellText(row));

        // Setting the exchange-listed flag must change the text of column 127.
        String unlisted = column(127).getCellText(row);
        bond.getContractDetails().setExchangeListed(true);
        assertTrue(!unlisted.equals(column(127).getCellText(row)));
    }
}
