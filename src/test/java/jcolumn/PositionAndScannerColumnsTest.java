/*
 * Checks columns that read positions, scan results and models. A helper builds a stock position
 * whose last price is pushed into the instrument's market data, so the P&L column can work from
 * quantity, per-unit cost and last price. A section is an OrderEntry marked with SectionRow and
 * handed a RowSorting that holds it and the positions, and its value is the sum over them. The
 * scanner test also checks which columns a sidecar scanner table accepts, and the model test
 * drives ModelNameColumn against a setup table and the account server's model map.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import jalrotor.models.ModelManager;

import jclient.Instrument;
import jclient.ModelEntry;
import jclient.OrderEntry;
import jclient.PositionEntry;
import jclient.record.MarketDataUnit;

import jfix.ItemType;

import jtable.row.RowSorting;

import org.junit.Test;

import portfolio.ModelTable;

import scanner.ScanResult;
import scanner.sidecar.SidecarScannerTable;

import standin.AccountServer;

import trader.common.data.table.DataTable;

import veldaren.table.SectionRow;

/**
 * Unrealized P&L per row and per section, the scanner columns, and the model name column.
 */
public class PositionAndScannerColumnsTest {

    /** A section row of a portfolio table. */
    private static final class Section extends OrderEntry implements SectionRow {
        /**
         * Passes null to OrderEntry, so a section carries no order of its own.
         */
        Section() {
            super(null);
        }
    }

    /**
     * cost is per unit: 100 shares bought at 150 with a last of 165 give 100 × (165 − 150) =
     * 1,500.00 of unrealized P&L.
     */
    private static PositionEntry position(String symbol, double quantity, double cost, double last) {
        Instrument instrument = new Instrument(symbol, ItemType.STOCK, "SMART", "USD");
        instrument.getMarketData().update(MarketDataUnit.LAST_PRICE, last);
        return new PositionEntry(instrument, quantity, cost);
    }

    @Test
    public void unrealizedPnlShowsAmountPercentOrBothPerRowAndPerSection() throws Exception {
        jclient.ClientContext.getInstance().loginManager().signIn("trader1");
        UnrPnLColumn column = new UnrPnLColumn();
        PositionEntry ibm = position("IBM", 100, 150, 165);
        PositionEntry aapl = position("AAPL", 10, 200, 190);
        assertEquals("1,500.00", column.getValue(ibm));
        // setState takes the ordinal of a ShowState value; the percentage is P&L over cost, 1500 /
        // (100 × 150) = 10.00%.
        column.setState(UnrPnLColumn$ShowState.SHOW_PERCENTAGE.ordinal());
        assertEquals("10.00%", column.getValue(ibm));
        column.setState(UnrPnLColumn$ShowState.SHOW_BOTH.ordinal());
        assertEquals("1,500.00 (10.00%)", column.getValue(ibm));

        Section section = new Section();
        RowSorting rows = new RowSorting(Arrays.asList(section, ibm, aapl));
        // The section reads its rows through this sorting and, in the SHOW_BOTH state, prints the
        // summed amount followed by its percentage of the summed cost.
        section.setRowSorting(rows);
        // 1500 - 100 = 1400 on a cost of 15000 + 2000
        assertEquals("1,400.00 (8.24%)", column.getValue(section));
    }

    @Test
    public void scannerColumnsShowTheTimeInScanAndSidecarTablesLeaveOutColumn59() {
        InScanTimeColumn inScan = new InScanTimeColumn();
        // The result was created 65 seconds before the cell is read, so the time in scan reads
        // 1:05, or 1:06 if another second passes first.
        ScanResult result = new ScanResult(new Instrument("IBM", ItemType.STOCK, "SMART", "USD"),
                System.currentTimeMillis() - 65_000);
        assertTrue(inScan.getCellText(result).matches("1:0[56]"));
        // A row that is not a scan result has no time in scan and shows an empty string.
        assertEquals("", inScan.getCellText(position("IBM", 1, 1, 1)));

        // The underlying implied volatility column is refused only for a sidecar scanner table;
        // other columns pass there, and a plain DataTable accepts it.
        assertFalse(SidecarColumnFilter.isAllowed(new SidecarScannerTable(), new UnderlyingOptionImpliedVolatilityColumn()));
        assertTrue(SidecarColumnFilter.isAllowed(new SidecarScannerTable(), inScan));
        assertTrue(SidecarColumnFilter.isAllowed(new DataTable(), new UnderlyingOptionImpliedVolatilityColumn()));
    }

    @Test
    public void modelNameColumnRenamesAModelOrCreatesOne() {
        ModelNameColumn column = new ModelNameColumn();
        // new String gives a separate instance with the same text, so isEditable has to compare
        // the table name by content; a table named Models is not editable.
        ModelTable setup = new ModelTable(new String("Models Setup"), new ModelManager());
        assertTrue(column.isEditable(setup, new ModelEntry("Growth")));
        assertFalse(column.isEditable(new ModelTable("Models", new ModelManager()), new ModelEntry("Growth")));

        // A row that is not a ModelEntry creates a new model, and the name is trimmed: " Value "
        // is stored as Value.
        column.setValue(setup, new Object(), " Value ");
        assertTrue(AccountServer.getInstance().getModels().containsKey("Value"));
        ModelEntry value = new ModelEntry("Value");
        // On an existing ModelEntry the edit renames it, and the account server's model map then
        // holds the new name.
        column.setValue(setup, value, "Deep value");
        assertEquals("Deep value", value.getModelName());
        assertTrue(AccountServer.getInstance().getModels().containsKey("Deep value"));
    }
}
