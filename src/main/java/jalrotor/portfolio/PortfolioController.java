/*
 * Builds the portfolio window's positions from the account server. reload sums each account's
 * holdings per contract, fills the portfolio service's rows, then sorts and notifies the
 * listeners. start subscribes to server changes and starts a five-second refresh timer; stop
 * undoes both. The positions list, the position-to-row map and the sort settings are shared state,
 * and sort passes the controller itself to the comparator.
 */
package jalrotor.portfolio;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jclient.ClientContext;

import standin.AccountServer;

/**
 * The portfolio window's data: every account's positions (core and model sub-accounts summed), how
 * they are sorted, and the periodic refresh.
 */
public class PortfolioController {
    private final List<PortfolioPosition> positions = new ArrayList<>();
    private final PortfolioClient client = new PortfolioClient();
    private final List<Runnable> listeners = new ArrayList<>();
    /**
     * Kept in a field so stop removes the same instance that start added; the reload is posted to
     * the Swing event thread whichever thread calls it.
     */
    private final Runnable serverListener = () -> SwingUtilities.invokeLater(this::reload);
    final RealTimePriceRequest realTimePrice = new RealTimePriceRequest(this);
    private Timer timer;
    private int sortMode;
    private int sortColumn = 1;
    private boolean ascending = true;
    private List<String> sortOrder;
    /**
     * Keyed by identity, so only the exact position objects of the latest load find their rows;
     * fillRows rebuilds it on each reload.
     */
    private final Map<PortfolioPosition, jclient.PositionRow> rows = new java.util.IdentityHashMap<>();
    /** The investment model whose columns the table shows; null for none. */
    portfolio.model.InvestmentModel investmentModel;

    public void start() {
        AccountServer.getInstance().addListener(serverListener);
        reload();
        // The Swing timer fires every 5000 ms on the event thread and runs a new refresh task each
        // time.
        timer = new Timer(5000, e -> new PortfolioRefreshTask(this).run());
        timer.start();
    }

    public void stop() {
        AccountServer.getInstance().removeListener(serverListener);
        // The timer is null if stop comes before start.
        if (timer != null) {
            timer.stop();
        }
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    /** Loads the positions again and sorts them. */
    public void reload() {
        AccountServer server = AccountServer.getInstance();
        positions.clear();
        for (AccountSpec account : ClientContext.getInstance().getAccountContext().getAccounts()) {
            // Per contract id, sum[0] is the net quantity and sum[1] the average cost; first-seen
            // order fixes the order of the account's positions.
            Map<Integer, double[]> held = new LinkedHashMap<>();
            for (AccountServer.Holding h : server.getHoldings(account.getCode())) {
                double[] sum = held.computeIfAbsent(h.conid, k -> new double[2]);
                // Running weighted average: 10 at 5 gives 5, then 30 at 7 gives (5*10 + 7*30) / 40
                // = 6.5. When the quantity nets to zero the divisor is 1 instead of zero.
                sum[1] = (sum[1] * sum[0] + h.avgCost * h.quantity) / (sum[0] + h.quantity == 0 ? 1 : sum[0] + h.quantity);
                sum[0] += h.quantity;
            }
            for (Map.Entry<Integer, double[]> e : held.entrySet()) {
                // Contracts whose lots net to zero get no position.
                if (e.getValue()[0] == 0) {
                    continue;
                }
                AccountServer.Contract c = server.getContract(e.getKey());
                PositionContract contract = new PositionContract(c.conid, c.symbol,
                        ClientContext.getInstance().getAccountContext().getInstrument(c.conid).getSecType());
                contract.setOptionTerms(c.expiry, c.expiry == null ? null : String.valueOf(c.right), c.strike);
                contract.setDescription(c.symbol + " " + c.secType + " " + c.currency);
                contract.setPrices(c.price, 0);
                PortfolioPosition position = new PortfolioPosition(account.getCode(), contract, e.getValue()[0], c.price,
                        e.getValue()[1]);
                position.setMultiplier(c.multiplier);
                // Numbers start at 1 and follow load order across all accounts; they are set
                // before sorting, so they keep that order.
                position.setPositionNumber(positions.size() + 1);
                positions.add(position);
            }
        }
        // Rows are filled before sort notifies the listeners, so a listener calling getRow finds
        // the new positions.
        fillRows();
        sort();
    }

    /**
     * The positions as the rows of the user's portfolio (a position keeps its row from one load to the
     * next), and the accounts' model sub-accounts under the models root row, for the investment model
     * columns.
     */
    private void fillRows() {
        portfolio.PortfolioService service = ClientContext.getInstance().getPortfolio();
        service.getPositions().getRows().clear();
        // Old rows are indexed by key so a position reuses its row from the previous load.
        Map<String, jclient.PositionRow> kept = new java.util.HashMap<>();
        for (jclient.PositionRow row : rows.values()) {
            kept.put(row.getRowKey(), row);
        }
        rows.clear();
        jtable.row.RowTree tree = new jtable.row.RowTree();
        for (PortfolioPosition p : positions) {
            // The key is the account code, a space and the contract id; since holdings are merged
            // per contract, each key occurs once per account.
            jclient.PositionRow row = kept.computeIfAbsent(p.getAccount() + " " + p.getConid(),
                    key -> new jclient.PositionRow(key, new AccountSpec(p.getAccount(), p.getName()), p.getName()));
            row.setDouble(portfolio.PortfolioAccount.VALUE, p.getMarketValue());
            tree.add(row);
            service.getPositions().add(row);
            rows.put(p, row);
        }
        jclient.PositionRow models = new jclient.PositionRow("Models Root Row", null, null);
        tree.add(models);
        AccountServer server = AccountServer.getInstance();
        for (AccountSpec account : ClientContext.getInstance().getAccountContext().getAccounts()) {
            for (String sub : server.getSubAccounts(account.getCode())) {
                double value = 0;
                for (AccountServer.Holding h : server.getHoldings(account.getCode())) {
                    // Values the sub-account's holdings at the server's current prices.
                    value += h.subAccount.equals(sub) ? h.quantity * server.getPrice(h.conid) : 0;
                }
                // Core holdings are already shown as positions, so only model sub-accounts get a
                // row under the models root.
                if (!"Core".equals(sub)) {
                    jclient.PositionRow row = new jclient.PositionRow(account.getCode() + "." + sub,
                            new AccountSpec(account.getCode(), sub), sub);
                    row.setDouble(portfolio.PortfolioAccount.VALUE, value);
                    tree.addChild(models, row);
                }
            }
        }
    }

    /** The portfolio row of the position. */
    public jclient.PositionRow getRow(PortfolioPosition position) {
        // Null for a position that is not from the latest load.
        return rows.get(position);
    }

    public void sort() {
        positions.sort(new PositionComparator(this, sortOrder));
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public List<PortfolioPosition> getPositions() {
        return positions;
    }

    public PortfolioClient getClient() {
        return client;
    }

    /** 0 by column, 1 by type, 2 by the user's list of position numbers. */
    public int getSortMode() {
        return sortMode;
    }

    /**
     * Sorting does not happen here; call sort to apply the new mode.
     */
    public void setSortMode(int sortMode, List<String> sortOrder) {
        this.sortMode = sortMode;
        this.sortOrder = sortOrder;
    }

    public int getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(int sortColumn, boolean ascending) {
        this.sortColumn = sortColumn;
        this.ascending = ascending;
    }

    public boolean isAscending() {
        return ascending;
    }

    public boolean isOrderTracking() {
        return true;
    }

    /** Whether an order of the session is still working. */
    public boolean hasActiveOrders() {
        for (jclient.Order order : ClientContext.getInstance().getOrderManager().getOrders()) {
            if (order.getState() != null && order.getState().isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasActiveRfq() {
        return false;
    }
}
