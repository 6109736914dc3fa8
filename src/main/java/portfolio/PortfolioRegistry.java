package portfolio;

import ia.PortfolioPosition;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import portfolio.model.PositionSnapshot;

import standin.AccountServer;

/**
 * Loads the positions of accounts and model sub-accounts, and numbers the account models.
 */
public class PortfolioRegistry {

    /** Numbers every account model of the running program. */
    public static final AtomicInteger instanceCounter = new AtomicInteger();

    /**
     * Hands the callback what the account (or its model sub-account) holds: a position per
     * contract and a snapshot per cash currency.
     */
    public static void loadPositions(AccountSpec spec, Callback<List<Object>> callback) {
        AccountServer server = AccountServer.getInstance();
        List<Object> loaded = new ArrayList<>();
        for (AccountServer.Holding h : server.getHoldings(spec.getCode())) {
            // With no sub-account every holding of the account is loaded; otherwise only the
            // holdings of that sub-account are loaded.
            if (spec.getSubAccount() == null || spec.getSubAccount().equals(h.subAccount)) {
                loaded.add(new PortfolioPosition(h.conid, h.quantity, server.getPrice(h.conid)));
            }
        }
        // Cash is looked up for the same sub-account, and each currency becomes one snapshot after
        // the positions.
        for (Map.Entry<String, Double> cash : server.getCash(spec.getCode(), spec.getSubAccount()).entrySet()) {
            loaded.add(new PositionSnapshot(cash.getKey(), cash.getValue()));
        }
        // The callback runs once, on the calling thread; an account with nothing gives it an empty
        // list.
        callback.execute(loaded);
    }
}
