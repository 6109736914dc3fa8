/*
 * Loads everything for one symbol in a fixed order: the company record for title and website, then
 * summary lines, statements, consensus and chart series. The listeners are notified once, after
 * all of these are loaded. Statement and consensus results go into a shared map keyed by type, the
 * summary lines into the types list, and the chart series into the chart model, which fires its
 * own STATUS event per entry while loading. The title must be set before loadStatements runs,
 * since the statement data is created with it.
 */
package feature.company.fundamentals.logic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.data.DataCell;
import feature.company.fundamentals.data.DataContext;
import feature.company.fundamentals.data.DataItem;
import feature.company.fundamentals.data.DataKey;
import feature.company.fundamentals.data.DataRow;
import feature.company.fundamentals.data.DataTable;
import feature.company.fundamentals.data.FundamentalsData;
import feature.company.fundamentals.data.ItemCatalog;
import feature.company.fundamentals.data.RowInfo;
import feature.company.fundamentals.data.ValueFormat;
import feature.company.fundamentals.data.consensus.Cell;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.consensus.ConsensusValue;
import feature.company.fundamentals.data.consensus.EstimateRow;
import feature.company.fundamentals.data.consensus.Estimate;
import feature.company.fundamentals.data.consensus.Group;
import feature.company.fundamentals.data.consensus.Note;
import feature.company.fundamentals.data.consensus.PeriodGroup;
import feature.company.fundamentals.data.consensus.Row;
import feature.company.fundamentals.data.consensus.RowList;
import feature.company.fundamentals.data.consensus.SummaryItem;
import feature.company.fundamentals.data.consensus.Tag;
import feature.company.fundamentals.types.FinancialSummaryChartPeriod;
import feature.company.fundamentals.types.FundamentalsLine;
import feature.company.fundamentals.types.FundamentalsType;

import jextend.DataResult;

import jhmds.financials.CompanyFinancialsEntryType;

import standin.FundamentalsServer;

/**
 * A company's fundamentals: loads the summary lines, statements, consensus and chart series from
 * the fundamentals service and tells its listeners when they change.
 */
public class FundamentalsLogic {

    /**
     * getData and getDataStore both return this same live map, so every caller shares and can
     * change it.
     */
    private final Map<FundamentalsType, Object> data = new HashMap<>();
    private final FundamentalsTypes types = new FundamentalsTypes();
    private final FinancialSummaryChartModel chartModel = new FinancialSummaryChartModel();
    private final List<FundamentalsListener> listeners = new CopyOnWriteArrayList<>();
    private String symbol;
    private String title;
    private String website;

    public String getSymbol() {
        return symbol;
    }

    /**
     * The company's name; the symbol while none is known.
     */
    public String getTitle() {
        return title;
    }

    /**
     * The company's website; null while none is known.
     */
    public String getWebsite() {
        return website;
    }

    public Map<FundamentalsType, Object> getData() {
        return data;
    }

    public Map<FundamentalsType, Object> getDataStore() {
        return data;
    }

    public FundamentalsTypes getTypes() {
        return types;
    }

    public FinancialSummaryChartModel getChartModel() {
        return chartModel;
    }

    public void addListener(FundamentalsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FundamentalsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the company's fundamentals from the service and tells the listeners.
     */
    public void load(String newSymbol) {
        // Normalizes the symbol, e.g. " abc " becomes "ABC"; a null argument throws
        // NullPointerException before anything is loaded.
        symbol = newSymbol.trim().toUpperCase();
        FundamentalsServer server = FundamentalsServer.getInstance();
        List<String[]> company = server.records("COMPANY", symbol);
        // Uses the first company record only: column 0 as title and column 3 as website when the
        // record has at least four columns. With no record, the title is the symbol and the
        // website is null.
        title = company.isEmpty() ? symbol : company.get(0)[0];
        website = company.isEmpty() || company.get(0).length < 4 ? null : company.get(0)[3];

        List<String[]> summary = server.summary(symbol);
        FundamentalsLine[] lines = new FundamentalsLine[summary.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = new FundamentalsLine(summary.get(i)[0], summary.get(i)[1]);
        }
        // Clearing first leaves the summary, with the new lines, as the only held type after each
        // load.
        types.clear();
        types.add(FundamentalsType.SUMMARY.withLines(lines));
        data.put(FundamentalsType.DATA, loadStatements(server));
        data.put(FundamentalsType.CONSENSUS, loadConsensus(server));
        loadChart(server);
        fireChanged();
    }

    private FundamentalsData loadStatements(FundamentalsServer server) {
        FundamentalsData result = new FundamentalsData(title);
        ItemCatalog catalog = new ItemCatalog();
        for (String[] item : server.records("ITEM", symbol)) {
            // Each ITEM record holds a statement code and then two DataItem fields; an unknown
            // code makes DataContext.valueOf throw IllegalArgumentException. Every item is
            // formatted with two decimals.
            catalog.add(DataContext.valueOf(item[0]), new DataItem(item[1], item[2], ValueFormat.DECIMAL));
        }
        result.setItemCatalog(catalog);
        for (String[] r : server.records("STATEMENT", symbol)) {
            DataKey key = DataKey.valueOf(r[0]);
            DataTable table = result.tableFor(key, DataContext.valueOf(r[2]));
            // The row count before adding is the column the new period's cells go to; e.g. the
            // third period added to a table gets column 2.
            int column = table.getRowCount();
            // An optional fifth column "code:text" is split at the first colon only, so the text
            // may itself contain colons; the text must contain at least one colon. Without that
            // column the row is coded UPD/Updated and carries no note.
            String[] note = r.length > 4 ? r[4].split(":", 2) : null;
            DataRow.Code type = note != null ? new DataRow.Code(note[0], note[0]) : new DataRow.Code("UPD", "Updated");
            table.addRow(new DataRow(type, r[1], note != null ? note[1] : null, note != null ? type : null,
                    new RowInfo(null, new RowInfo.Period(r[1]), key == DataKey.ANNUAL ? "12 months" : "3 months")));
            // Column 3 is turned into name-to-value pairs, and each pair is stored as a cell at
            // this row's column.
            for (Map.Entry<String, Double> v : FundamentalsServer.values(r[3]).entrySet()) {
                result.putCell(v.getKey(), key, column, new DataCell(v.getValue()));
            }
        }
        return result;
    }

    private ConsensusData loadConsensus(FundamentalsServer server) {
        ConsensusData result = new ConsensusData();
        for (String[] r : server.records("CONSENSUS", symbol)) {
            result.getHeader().getTags().add(new Tag("CONSENSUS", r[0]));
        }
        for (String[] r : server.records("NOTE", symbol)) {
            result.getHeader().getNotes().add(new Note(r[0], r[1].replace('/', '|')));
        }
        for (String[] r : server.records("EST", symbol)) {
            // Groups are matched by name only, so a later EST record with the same name adds to
            // the existing group and its flag is ignored. The cast holds because findGroup creates
            // a PeriodGroup when periods is true.
            PeriodGroup group = (PeriodGroup) findGroup(result.getPeriodGroups(), r[0], r[1], true);
            ConsensusValue value = new ConsensusValue(r[2], r[3], r[4], r[5], r[6]);
            readRows(r[7], value.getRows());
            group.getValues().add(value);
        }
        for (String[] r : server.records("ACTUAL", symbol)) {
            Group group = findGroup(result.getGroups(), r[0], r[1], false);
            // ACTUAL records have no period number, so it is left empty; column 6 becomes the
            // reported value, and non-numeric text throws NumberFormatException.
            ConsensusValue value = new ConsensusValue(r[2], r[3], r[4], "", r[5]);
            value.setEstimate(new Estimate(Double.valueOf(r[6])));
            group.getValues().add(value);
        }
        for (String[] r : server.records("TARGET", symbol)) {
            SummaryItem item = new SummaryItem(r[0], r[1]);
            readRows(r[2], item.getRows());
            result.getSummaries().add(item);
        }
        for (String[] r : server.records("RATING", symbol)) {
            EstimateRow row = new EstimateRow(r[0]);
            readRows(r[1], row.getCellRows());
            result.getEstimateSummary().getRows().add(row);
        }
        return result;
    }

    /**
     * Returns the first group whose name matches, or else creates one, appends it and returns it.
     * The unchecked cast is sound only while periods is true exactly for lists of PeriodGroup.
     */
    private static <G extends Group> Group findGroup(List<G> groups, String name, String flag, boolean periods) {
        for (G g : groups) {
            if (g.getName().equals(name)) {
                return g;
            }
        }
        Group group = periods ? new PeriodGroup(name, flag) : new Group(name, flag);
        @SuppressWarnings("unchecked")
        G added = (G) group;
        groups.add(added);
        return group;
    }

    /**
     * Reads "stat=period:value,period:value;stat=..." into statistic rows.
     */
    private static void readRows(String text, List<Row> rows) {
        // For example, "Mean=CURR:1.5,1WA:1.4;High=CURR:2" gives a row Mean with two cells and a
        // row High with one. A stat without '=' leaves eq at -1, and substring then throws
        // StringIndexOutOfBoundsException.
        for (String stat : text.split(";")) {
            int eq = stat.indexOf('=');
            Row row = new Row(stat.substring(0, eq));
            for (String cell : stat.substring(eq + 1).split(",")) {
                String[] pv = cell.split(":");
                row.getCells().add(new Cell(pv[0], Double.valueOf(pv[1])));
            }
            rows.add(row);
        }
    }

    private void loadChart(FundamentalsServer server) {
        for (FinancialSummaryChartPeriod period : FinancialSummaryChartPeriod.values()) {
            // Every chart period other than ANNUAL is requested from the service as INTERIM
            // series.
            String kind = period == FinancialSummaryChartPeriod.ANNUAL ? "ANNUAL" : "INTERIM";
            for (CompanyFinancialsEntryType type : CompanyFinancialsEntryType.values()) {
                Map<String, Double> series = server.series(symbol, kind, type.name());
                DataResult result;
                // An empty series is stored as NO_DATA. Otherwise the status text shows the type
                // and the series' last value in iteration order, e.g. 1234.5 gives ": 1,234.50"
                // after the type in an English locale.
                if (series.isEmpty()) {
                    result = new DataResult(DataResult.NO_DATA, type + ": no data", series);
                } else {
                    double last = (Double) series.values().toArray()[series.size() - 1];
                    result = new DataResult(DataResult.OK, String.format("%s: %,.2f", type, last), series);
                }
                // Each call fires a STATUS event, so chart listeners hear once per period and
                // entry type during every load.
                chartModel.setEntry(period, type, result);
            }
        }
    }

    /**
     * Notifies listeners on the calling thread, in the order they were added.
     */
    private void fireChanged() {
        for (FundamentalsListener l : listeners) {
            l.onFundamentalsChanged(this);
        }
    }
}
