/*
 * Holds one immutable lot of a holding: the portfolio account, contract key, quantity, multiplier
 * and an active flag, each set once by the constructor.
 */
package jalrotor;

import portfolio.PortfolioAccount;

/**
 * One lot of a holding: the account, contract key, quantity and multiplier.
 */
public class Position {
    private final PortfolioAccount account;
    private final String contractKey;
    private final double quantity;
    private final double multiplier;
    /**
     * Taken as given rather than derived from the quantity, so a lot with zero quantity can still
     * be active.
     */
    private final boolean active;

    public Position(PortfolioAccount account, String contractKey, double quantity, double multiplier, boolean active) {
        this.account = account;
        this.contractKey = contractKey;
        this.quantity = quantity;
        this.multiplier = multiplier;
        this.active = active;
    }

    public PortfolioAccount getAccount() {
        return account;
    }

    public String getContractKey() {
        return contractKey;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public boolean isActive() {
        return active;
    }
}
