/*
 * Holds one row of the portfolio window: an account's holding of a contract, plus the row's
 * display state (parent row, number, note, flag, lock, mark and detail). Symbol and item type come
 * from the contract, and quantity and price come from the base class keyed by the contract's
 * conid. Profit is derived from price, average cost and quantity. GROUP_COMPARATOR orders a
 * group's children by flag value, with unflagged rows treated as an empty flag so they come first,
 * then by symbol.
 */
package jalrotor.portfolio;

import java.util.Comparator;

import jfix.ItemType;

/**
 * A row of the portfolio window: a position of an account, or a group's parent row with children.
 */
public class PortfolioPosition extends ia.PortfolioPosition {

    /** Orders the children of one group: by flag, then by symbol. */
    public static final Comparator<PortfolioPosition> GROUP_COMPARATOR = Comparator
            .comparing((PortfolioPosition p) -> p.getFlagValue() == null ? "" : p.getFlagValue())
            .thenComparing(PortfolioPosition::getName);

    private final String account;
    private final PositionContract contract;
    /**
     * Null for a top-level row; isChild is true only once a parent row is set.
     */
    private PortfolioPosition parent;
    private int positionNumber;
    private String note;
    private String flagValue;
    private double avgCost;
    private boolean locked;
    /**
     * Starts true, so a new position can be marked until setMarkable(false) is called.
     */
    private boolean markable = true;
    /**
     * When true, the table's symbol column shows the name followed by " *".
     */
    private boolean marked;
    /**
     * Set by ShowPositionListener when it opens the position's detail dialog.
     */
    private boolean detail;

    public PortfolioPosition(String account, PositionContract contract, double quantity, double price, double avgCost) {
        // The base class is keyed by the contract's conid, so the contract must not be null.
        super(contract.getConid(), quantity, price);
        this.account = account;
        this.contract = contract;
        this.avgCost = avgCost;
    }

    public String getAccount() {
        return account;
    }

    public PositionContract getContract() {
        return contract;
    }

    public ItemType getItemType() {
        return contract.getType();
    }

    /** An option's contract terms; null for other positions. */
    public PositionContract getTicker() {
        // For example, an OPTION contract is returned itself, while a stock position gets null.
        return contract.getType() == ItemType.OPTION ? contract : null;
    }

    public String getName() {
        return contract.getSymbol();
    }

    public String getSortKey() {
        return contract.getSymbol();
    }

    public double getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(double avgCost) {
        this.avgCost = avgCost;
    }

    /** Unrealized profit at the current price. */
    public double getProfit() {
        // Double.MAX_VALUE marks an unknown price and is passed through as the result. Otherwise,
        // for price 12, avgCost 10 and quantity 50, the result is (12 - 10) * 50 = 100, and
        // quantity -50 gives -100.
        return getPrice() == Double.MAX_VALUE ? Double.MAX_VALUE : (getPrice() - avgCost) * getQuantity();
    }

    public PortfolioPosition getParent() {
        return parent;
    }

    public void setParent(PortfolioPosition parent) {
        this.parent = parent;
    }

    public boolean isChild() {
        return parent != null;
    }

    public int getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(int positionNumber) {
        this.positionNumber = positionNumber;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isFlagged() {
        // Flagged means any non-null flag value; setting null clears the flag.
        return flagValue != null;
    }

    public String getFlagValue() {
        return flagValue;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isMarkable() {
        return markable;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean hasDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return account + " " + getName() + " " + getQuantity();
    }
}
