/*
 * Keeps one account spec with its currency balances and a tag-to-value map exactly as passed to
 * the constructor, and the getters return those same list and map objects. Tag lookups turn an
 * absent tag into Double.MAX_VALUE, the sentinel other planner code checks before using a value,
 * and current() reaches the signed-in account's data through the shared client context.
 */
package portfolio.model;

import jalrotor.CurrencyBalance;
import jalrotor.def.AccountSpec;

import java.util.List;
import java.util.Map;

import jclient.ClientContext;

/**
 * An account's (or model sub-account's) cash balances and values.
 */
public class AccountData {
    private final AccountSpec account;
    private final List<CurrencyBalance> balances;
    private final Map<String, Double> values;

    public AccountData(AccountSpec account, List<CurrencyBalance> balances, Map<String, Double> values) {
        this.account = account;
        this.balances = balances;
        this.values = values;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public String getAccountId() {
        return account.getAccountId();
    }

    public List<CurrencyBalance> getBalances() {
        return balances;
    }

    public Map<String, Double> getDetails() {
        return values;
    }

    /** A value by tag; Double.MAX_VALUE when the account has none. */
    public double getValue(String tag) {
        // Map.get gives null for a missing tag, so the unboxing below only happens when a value is
        // stored.
        Double value = values.get(tag);
        return value == null ? Double.MAX_VALUE : value;
    }

    /** The data of the signed-in user's account. */
    public static AccountData current() {
        // The account context is asked twice: first for the current account spec, then for that
        // spec's data.
        return getClient().getAccountContext().getAccountData(getClient().getAccountContext().getAccount());
    }

    static ClientContext getClient() {
        return ClientContext.getInstance();
    }

    @Override
    public String toString() {
        return account + " " + balances;
    }
}
