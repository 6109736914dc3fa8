package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * One account value: the tag, its currency and value, for an account.
 */
public class AccountValue {
    private final AccountSpec spec;
    private final String tag;
    private final String currency;
    private final double value;

    /**
     * The spec sets both the filter key and the name this value prints with.
     */
    public AccountValue(AccountSpec spec, String tag, String currency, double value) {
        this.spec = spec;
        this.tag = tag;
        this.currency = currency;
        this.value = value;
    }

    public AccountSpec getSpec() {
        return spec;
    }

    /** The key a summary filter accepts or rejects: the account's name. */
    public String getFilterKey() {
        return spec.getName();
    }

    public String getTag() {
        return tag;
    }

    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Prints as "U1001.Growth NetLiquidation=1500.0 USD"; a sub-account follows the code after
        // a dot.
        return spec + " " + tag + "=" + value + " " + currency;
    }
}
