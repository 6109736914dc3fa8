/*
 * Holds one account's positions, scaled by a fraction, and turns them into transfers to the "Core"
 * model. Positions arrive either as a list through addPosition or as keyed snapshots through
 * putPosition. refresh asks the registry to load them with a PositionsLoadedCallback.
 * Double.MAX_VALUE marks both the cached total and the scale as unset, and reset restores that
 * marker and clears both collections.
 */
package portfolio.model;

import ia.PortfolioPosition;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jfix.Side;

import portfolio.PortfolioRegistry;

class PositionGroup {
    private final String symbol;
    private final String label;
    private double cachedTotal = Double.MAX_VALUE;
    private double scale = Double.MAX_VALUE;
    private final ArrayList<PortfolioPosition> positions = new ArrayList<PortfolioPosition>();
    /**
     * A later snapshot with the same key replaces the earlier one.
     */
    private final Map<String, PositionSnapshot> positionsByKey = new HashMap<String,
            PositionSnapshot>();

    public PositionGroup(String symbol, String label) {
        this.symbol = symbol;
        this.label = label;
    }

    public void reset() {
        cachedTotal = Double.MAX_VALUE;
        scale = Double.MAX_VALUE;
        positions.clear();
        positionsByKey.clear();
    }

    public void addPosition(PortfolioPosition position) {
        positions.add(position);
    }

    public void putPosition(PositionSnapshot position) {
        positionsByKey.put(PositionSnapshot.keyOf(position), position);
    }

    /**
     * The sum is cached until reset, and setScale does not clear it, so the scale must be set
     * before the first call or the cached sum is multiplied by the unset marker.
     */
    public double getTotal() {
        if (cachedTotal == Double.MAX_VALUE) {
            cachedTotal = 0.;
            for (PortfolioPosition p : this.positions) {
                this.cachedTotal += (p.getMarketValue() * this.scale);
            }
        }
        return cachedTotal;
    }

    public void refresh() {
        PortfolioRegistry.loadPositions(
                new AccountSpec(symbol, label),
                Callbacks.create(new PositionsLoadedCallback(this)));
    }

    private jfix.PositionTransfer toOrderFromPosition(PortfolioPosition position) {
        // The quantity is made positive and the side carries the direction. Example: quantity -10
        // at scale 0.25 gives 2.5, rounded to 3, SHORT.
        double amount = Math.round(Math.abs((position.getQuantity() * scale)));
        return new jfix.PositionTransfer(symbol, label, "Core", position.getConid(),
                amount, position.getPrice(),
                (position.getQuantity() > 0) ? Side.LONG : Side.SHORT, 1);
    }

    private jfix.PositionTransfer toOrderFromSnapshot(PositionSnapshot position) {
        // No absolute value is taken here, so the amount keeps the quantity's sign;
        // Math.round(-2.5) gives -2.
        double amount = Math.round(PositionSnapshot.quantityOf(position) * scale);
        return new jfix.PositionTransfer(symbol, label, "Core", PositionSnapshot.keyOf(position),
                amount, 1);
    }

    static double setScale(PositionGroup group, double scale) {
        group.scale = scale;
        return scale;
    }

    static double getScale(PositionGroup group) {
        return group.scale;
    }

    static String getSymbol(PositionGroup group) {
        return group.symbol;
    }

    static String getLabel(PositionGroup group) {
        return group.label;
    }

    static Map getPositionsByKey(PositionGroup group) {
        return group.positionsByKey;
    }

    static jfix.PositionTransfer snapshotOrder(PositionGroup group, PositionSnapshot position) {
        return group.toOrderFromSnapshot(position);
    }

    static ArrayList getPositions(PositionGroup group) {
        return group.positions;
    }

    static jfix.PositionTransfer positionOrder(PositionGroup group, PortfolioPosition position) {
        return group.toOrderFromPosition(position);
    }
}
