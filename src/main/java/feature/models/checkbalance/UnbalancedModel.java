package feature.models.checkbalance;

/**
 * A model whose accounts stray from its weights: the accounts and contracts off, and why.
 */
public class UnbalancedModel {
    private final String name;
    private final String accounts;
    private final String contracts;
    private final String reason;

    /**
     * Accounts and contracts are single display strings, not lists. Nothing here checks any of the
     * four values for null.
     */
    public UnbalancedModel(String name, String accounts, String contracts, String reason) {
        this.name = name;
        this.accounts = accounts;
        this.contracts = contracts;
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public String getAccounts() {
        return accounts;
    }

    public String getContracts() {
        return contracts;
    }

    public String getReason() {
        return reason;
    }
}
