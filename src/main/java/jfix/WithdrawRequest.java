/*
 * Immutable withdrawal event holding the source account and its name, the target, the currency,
 * the amount and a numeric type; toString gives a one-line log form.
 */
package jfix;

/**
 * Withdraws an amount of one currency from an account's sub-account back to its core.
 */
public class WithdrawRequest implements FixEvent {
    private final String account;
    private final String target;
    private final String accountName;
    private final String currency;
    private final double amount;
    private final int type;

    public WithdrawRequest(String account, String target, String accountName, String currency, double amount,
            int type) {
        this.account = account;
        this.target = target;
        this.accountName = accountName;
        this.currency = currency;
        this.amount = amount;
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public String getTarget() {
        return target;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // For account U1 named Main, target T1, amount 250 and currency EUR this gives "U1 Main ->
        // T1 250.0 EUR"; the type is left out.
        return account + " " + accountName + " -> " + target + " " + amount + " " + currency;
    }
}
