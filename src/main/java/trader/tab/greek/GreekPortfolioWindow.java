/*
 * Builds a window listing an account's holdings, each with a delta, plus a line of portfolio value
 * changes per price shift. load gathers everything from the price scan service and the account
 * server, then hands the finished rows and text to the event thread. There, publish swaps them
 * into rows, extends the currency combo and calls showRows. showRows refills the table from rows
 * through a filter built from the combo's choice, and runs again whenever the combo selection
 * changes.
 */
package trader.tab.greek;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.ib.jolt.ref.contract.ContractID;

import belvalio.greekportfolio.GreekContent;

import feature.greekportfolio.AlarmKey;
import feature.greekportfolio.GreekPortfolioRow;

import jclient.Instrument;

import riskenv.ia.PriceScan;
import riskenv.ia.TheoreticalPriceSet;
import riskenv.risknav.AlarmCallbackIf;

import sollerex.PriceScanService;

import standin.AccountServer;

import trader.tab.RowFilter;

/**
 * The greek portfolio tab: the account's positions with their deltas from the price scans, the
 * portfolio's value change at each underlying price shift, and a filter by exchange contract.
 */
public class GreekPortfolioWindow extends JFrame {

    private final String account;
    private final AlarmCallbackIf alarm;
    /**
     * Rows of the last load, replaced as a whole by each load; showRows filters this list into the
     * table.
     */
    private final List<GreekPortfolioRow> rows = new ArrayList<>();
    private final DefaultTableModel model = new DefaultTableModel(new Object[] {"Symbol", "Currency", "Position", "Price", "Delta"}, 0);
    /**
     * The first item is the string All; load adds each row's currency instrument once, so any
     * other selection is an Instrument.
     */
    private final JComboBox<Object> currencyBox = new JComboBox<>();
    /**
     * Shows the portfolio change and rejected-contract text built by load.
     */
    private final JLabel scanLabel = new JLabel();

    public GreekPortfolioWindow(String account) {
        super("Greek Portfolio " + account);
        this.account = account;
        // The alarm is named after the account; its name keys every row's AlarmKey, and it also
        // goes into the row filter.
        this.alarm = new PortfolioAlarm(account);
        currencyBox.addItem("All");
        // Each selection change re-filters the table.
        currencyBox.addActionListener(e -> showRows());
        getContentPane().add(currencyBox, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(scanLabel, BorderLayout.SOUTH);
        setSize(700, 300);
    }

    /** Computes the rows and the portfolio scan (waits for the servers). */
    public void load() throws Exception {
        // Runs the price scan for the whole account first; it supplies the per-contract scans, the
        // portfolio scan and the rejected contracts.
        PriceScanService.Result result = new PriceScanService().scan(account);
        List<GreekPortfolioRow> loaded = new ArrayList<>();
        for (AccountServer.Holding h : AccountServer.getInstance().getHoldings(account)) {
            AccountServer.Contract c = AccountServer.getInstance().getContract(h.conid);
            // Holdings whose contract the account server doesn't know get no row.
            if (c == null) {
                continue;
            }
            Instrument currency = GreekHelper.resolveCurrency(null, GreekContent.fromQuery("exchange=" + h.conid), false);
            TheoreticalPriceSet scan = result.getScans().get(new ContractID(h.conid));
            // The delta at zero shift is scaled to the position: 0.5 per unit, 10 held and
            // multiplier 100 give 500. It is NaN when the contract has no scan.
            double delta = scan == null ? Double.NaN : deltaAtNoShift(scan) * h.quantity * c.multiplier;
            loaded.add(new GreekPortfolioRow(new AlarmKey(alarm.getAlarmName()), c.symbol, currency, h.quantity, c.price, delta));
        }
        StringBuilder scan = new StringBuilder("Portfolio change:");
        TheoreticalPriceSet portfolio = result.getPortfolio();
        if (portfolio != null) {
            for (int i = 0; i < portfolio.getShifts().length; i++) {
                // A shift of 0.05 with value 1234.4 prints as "  +5%: 1234".
                scan.append(String.format("  %+.0f%%: %.0f", portfolio.getShifts()[i] * 100, portfolio.getPrices()[i]));
            }
        }
        for (java.util.Map.Entry<ContractID, String> rejected : result.getRejected().entrySet()) {
            AccountServer.Contract c = AccountServer.getInstance().getContract(rejected.getKey().getConid());
            // Falls back to the raw conid when the rejected contract is unknown to the account
            // server.
            scan.append("  Rejected ").append(c == null ? rejected.getKey().getConid() : c.symbol).append(": ")
                    .append(rejected.getValue());
        }
        // Collects every Swing change so they all happen together on the event thread.
        Runnable publish = () -> {
            rows.clear();
            rows.addAll(loaded);
            for (GreekPortfolioRow row : loaded) {
                // getIndexOf compares with equals, so a currency already listed is not added
                // again.
                if (((javax.swing.DefaultComboBoxModel<Object>) currencyBox.getModel()).getIndexOf(row.getCurrency()) < 0) {
                    currencyBox.addItem(row.getCurrency());
                }
            }
            scanLabel.setText(scan.toString());
            showRows();
        };
        // invokeAndWait throws when called on the event thread itself, so publish runs directly
        // there. Elsewhere, load blocks until the table shows the new rows.
        if (SwingUtilities.isEventDispatchThread()) {
            publish.run();
        } else {
            SwingUtilities.invokeAndWait(publish);
        }
    }

    /** The contract's price change per unit of its underlying's price at no shift, from its neighbours. */
    private static double deltaAtNoShift(TheoreticalPriceSet contract) {
        // Takes the delta value at a shift of exactly 0; NaN when the scan has no such shift.
        PriceScan scan = contract.getPriceScan(riskenv.ia.PriceScanIf$PriceScanType.PS_TYPE_DELTA);
        for (int i = 0; i < scan.getShifts().length; i++) {
            if (scan.getShifts()[i] == 0) {
                return scan.getValues()[i];
            }
        }
        return Double.NaN;
    }

    /** The rows of the currency chosen (all for "All"). */
    List<GreekPortfolioRow> showRows() {
        Object chosen = currencyBox.getSelectedItem();
        // The All string is not an Instrument, so it is passed on as Instrument.NONE.
        RowFilter filter = GreekHelper.createFilter(alarm, chosen instanceof Instrument ? (Instrument) chosen : Instrument.NONE);
        List<GreekPortfolioRow> shown = new ArrayList<>();
        // Clears the table first, so each call shows exactly the rows the filter accepts.
        model.setRowCount(0);
        for (GreekPortfolioRow row : rows) {
            if (filter.accepts(row)) {
                shown.add(row);
                model.addRow(new Object[] {row.getSymbol(), row.getCurrency().getCurrency(), row.getPosition(),
                    row.getPrice() == Double.MAX_VALUE ? null : row.getPrice(),
                    String.format("%.2f", row.getDelta())});
            }
        }
        // Returns the shown rows so a caller can see what the filter kept.
        return shown;
    }

    /** The alarm the tab is opened for: the account's portfolio. */
    private static class PortfolioAlarm implements AlarmCallbackIf {
        /**
         * Holds the account id passed in by the window.
         */
        private final String name;

        PortfolioAlarm(String name) {
            this.name = name;
        }

        @Override
        public String getAlarmName() {
            return name;
        }

        @Override
        public boolean isOptionPortfolioQuerySet() {
            // No option portfolio query is set, so getOptionPortfolioQuery returns null.
            return false;
        }

        @Override
        public String getOptionPortfolioQuery() {
            return null;
        }
    }
}
