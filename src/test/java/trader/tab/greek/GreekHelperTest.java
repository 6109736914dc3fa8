/*
 * Tests the greek portfolio helpers and window. The helper tests check how an alarm's option
 * portfolio query becomes content and a currency, and how rows are filtered by alarm and currency.
 * The window tests check how loaded positions show their delta and price. The alarm helper builds
 * minimal callbacks, and the window tests take positions from the standin account server. One
 * window test reads them from a temporary data folder named by a system property.
 */
package trader.tab.greek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.greekportfolio.GreekContent;

import feature.greekportfolio.AlarmKey;
import feature.greekportfolio.GreekPortfolioRow;

import jclient.Instrument;

import riskenv.risknav.AlarmCallbackIf;

import trader.tab.RowFilter;

public class GreekHelperTest {

    /**
     * A null query marks the portfolio query as unset, and the other getters return the arguments
     * as given.
     */
    private static AlarmCallbackIf alarm(String name, String query) {
        return new AlarmCallbackIf() {
            public String getAlarmName() {
                return name;
            }

            public boolean isOptionPortfolioQuerySet() {
                return query != null;
            }

            public String getOptionPortfolioQuery() {
                return query;
            }
        };
    }

    @Test
    public void theCurrencyComesFromTheExchangeContractsDetails() {
        // The contract details behind this exchange query are expected to name EUR.
        GreekContent content = GreekHelper.getPortfolioContent(alarm("U1001", "exchange=12087792"));
        Instrument eur = GreekHelper.resolveCurrency(null, content, false);
        assertEquals("EUR", eur.getSymbol());
        // Passing NONE as the current currency is expected to return the very instance obtained
        // above.
        assertSame(eur, GreekHelper.resolveCurrency(Instrument.NONE, content, false));
        // An exchange without details gives NONE, and so does null content.
        assertSame(Instrument.NONE, GreekHelper.resolveCurrency(null, GreekContent.fromQuery("exchange=999"), false));
        assertSame(Instrument.NONE, GreekHelper.resolveCurrency(eur, null, true));
        // An alarm without a query is expected to give no content at all.
        assertNull(GreekHelper.getPortfolioContent(alarm("U1001", null)));
    }

    @Test
    public void eachRowShowsItsOwnPositionsDelta() throws Exception {
        // 50 IBM shares besides the 2 IBM calls (100 shares each, at the money)
        standin.AccountServer.getInstance().fill("U1234567", "Core", 8314, '1', 50, 170);
        GreekPortfolioWindow[] window = new GreekPortfolioWindow[1];
        veldaren.SwingWait.onEdt(() -> window[0] = new GreekPortfolioWindow("U1234567"));
        // load runs on the test thread, after the window was built on the event thread.
        window[0].load();
        java.util.Map<String, Double> deltas = new java.util.HashMap<>();
        // Rows are keyed by symbol, so a later row with the same symbol would overwrite an earlier
        // one.
        veldaren.SwingWait.onEdt(() -> window[0].showRows().forEach(row -> deltas.put(row.getSymbol(), row.getDelta())));
        assertEquals(100, deltas.get("IBM_270115C170"), 1e-6);
        // The 50 shares are expected to count as 50 delta on their own row, apart from the option
        // row's 100.
        assertEquals(50, deltas.get("IBM"), 1e-6);
    }

    @Test
    public void aPositionTheRiskServerCannotPriceShowsABlankPrice() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("greek").toFile();
        // Only the AAPL contract has a Q line, so NOPX is the position left without a quote.
        java.nio.file.Files.write(new java.io.File(dir, "portfolio.txt").toPath(), java.util.Arrays.asList(
                "A U9 Nine client USD", "P U9 Core 265598 AAPL STK USD 10 150", "P U9 Core 4242 NOPX STK USD 5 10",
                "Q 265598 AAPL STK USD 190 0.96 1"));
        // Points the standin server at the temporary folder, and reset makes it reload. The
        // finally block clears the property and resets again even if load fails, so later tests
        // see the default data.
        System.setProperty("standin.data", dir.getPath());
        standin.AccountServer.reset();
        GreekPortfolioWindow window = new GreekPortfolioWindow("U9");
        try {
            window.load();
        } finally {
            System.clearProperty("standin.data");
            standin.AccountServer.reset();
        }
        javax.swing.JTable table = veldaren.SwingWait.find(window.getContentPane(), javax.swing.JTable.class);
        // Expects AAPL priced at 190.0 from its Q line, and NOPX with a null price and "NaN" in
        // the fifth column.
        assertEquals(java.util.Arrays.asList("AAPL", 190.0, "NOPX", null, "NaN"), java.util.Arrays.asList(table.getValueAt(0, 0),
                table.getValueAt(0, 3), table.getValueAt(1, 0), table.getValueAt(1, 3), table.getValueAt(1, 4)));
    }

    @Test
    public void theFilterKeepsTheAlarmsRowsOfTheCurrency() {
        // Two default instruments that are separate objects.
        Instrument usd = new Instrument();
        Instrument eur = new Instrument();
        GreekPortfolioRow usdRow = new GreekPortfolioRow(new AlarmKey("U1001"), "AAPL", usd, 100, 190, 100);
        GreekPortfolioRow other = new GreekPortfolioRow(new AlarmKey("U1002"), "IBM", usd, 50, 170, 50);
        // With eur as the filter currency, the row holding usd is rejected.
        RowFilter byCurrency = GreekHelper.createFilter(alarm("U1001", null), eur);
        assertFalse(byCurrency.accepts(usdRow));
        // NONE lifts the currency condition and leaves only the alarm check: the U1001 row passes
        // and the U1002 row does not.
        RowFilter all = GreekHelper.createFilter(alarm("U1001", null), Instrument.NONE);
        assertTrue(all.accepts(usdRow));
        assertFalse(all.accepts(other));
    }
}
