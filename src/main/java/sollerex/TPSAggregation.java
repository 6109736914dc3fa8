package sollerex;

import java.util.Arrays;
import java.util.Collection;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.TheoreticalPriceSet;

/**
 * Adds up the price scans of positions: each scan's prices times the position's size and
 * multiplier, in the base currency.
 */
public class TPSAggregation {

    private final PositionHierarchy hierarchy;
    private final TPSManagerIf tpsManager;
    private final ContractSourceIf contractSource;
    /**
     * Set only when a scan is used, so a call that uses none leaves the last call's shifts.
     */
    private double[] shifts;

    public TPSAggregation(PositionHierarchy hierarchy, TPSManagerIf tpsManager, ContractSourceIf contractSource) {
        this.hierarchy = hierarchy;
        this.tpsManager = tpsManager;
        this.contractSource = contractSource;
    }

    /** The shifts of the last sum. */
    public double[] getShifts() {
        return shifts;
    }

    /**
     * The summed values at each shift of the positions among the contracts; a position without a
     * scan is left out unless requireAll.
     */
    public double[] aggregate(Collection<ContractID> conids, boolean requireAll)
            throws TPSAggregation$NotOverlappingException, TPSAggregation$MissingConversionRateException,
            TPSAggregation$InvalidTPSException {
        // Stays null when no contract has both a position and a scan, so callers get null, not an
        // empty array.
        double[] sum = null;
        for (ContractID conid : conids) {
            PositionIf position = hierarchy.getPosition(conid);
            // A contract without a position is skipped even with requireAll.
            if (position == null) {
                continue;
            }
            TheoreticalPriceSet tps = contractSource.getPriceScanHandle(conid, tpsManager.getPortfolioName(),
                    tpsManager.isDynamic());
            if (tps == null) {
                if (requireAll) {
                    throw new TPSAggregation$InvalidTPSException("no price scan for " + conid);
                }
                continue;
            }
            double rate = tpsManager.getConversionRate(conid, tpsManager.getBaseCurrency());
            if (Double.isNaN(rate)) {
                throw new TPSAggregation$MissingConversionRateException("no conversion rate for " + conid);
            }
            // The first scan used fixes the shifts; every later scan must match them element for
            // element.
            if (sum == null) {
                shifts = tps.getShifts();
                sum = new double[shifts.length];
            } else if (!Arrays.equals(shifts, tps.getShifts())) {
                throw new TPSAggregation$NotOverlappingException("other shifts for " + conid);
            }
            double[] prices = tps.getPrices();
            // Each shift adds price times quantity, multiplier and rate, e.g. 2.5 × 100 × 10 × 0.9
            // adds 2250.
            for (int i = 0; i < sum.length; i++) {
                sum[i] += prices[i] * position.getQuantity() * position.getContractMultiplier() * rate;
            }
        }
        return sum;
    }
}
