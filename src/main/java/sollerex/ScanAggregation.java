package sollerex;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScan;

/**
 * Adds up the scans of positions (e.g. their deltas): each times the position's size and
 * multiplier, in the base currency; positions without a scan or rate are left out.
 */
public class ScanAggregation {

    private final TPSManagerIf tpsManager;
    private final PositionHierarchy hierarchy;
    private final ScanAggregation$ScanPriceSource source;

    public ScanAggregation(TPSManagerIf tpsManager, PositionHierarchy hierarchy, ScanAggregation$ScanPriceSource source,
            ContractSourceIf contractSource) {
        this.tpsManager = tpsManager;
        this.hierarchy = hierarchy;
        this.source = source;
    }

    /** The sum over the portfolio, or over the reference contract's family when one is given. */
    public PriceScan getPortfolioPricescan(ContractID reference) {
        if (reference != null) {
            // Given a reference, only its family is summed, not the whole portfolio.
            return getSubportfolioPricescan(reference);
        }
        List<ContractID> all = new ArrayList<>();
        for (PositionIf p : hierarchy.getPositions()) {
            all.add(p.getConid());
        }
        return sum(all);
    }

    /** The sum over the contract and the contracts below it. */
    public PriceScan getSubportfolioPricescan(ContractID conid) {
        return sum(hierarchy.getFamily(conid));
    }

    private PriceScan sum(List<ContractID> conids) {
        double[] shifts = null;
        double[] total = null;
        for (ContractID conid : conids) {
            PositionIf position = hierarchy.getPosition(conid);
            // A family member without a position, such as an underlying that isn't held, adds
            // nothing.
            PriceScan scan = position == null ? null : source.getPriceScan(conid);
            double rate = tpsManager.getConversionRate(conid, tpsManager.getBaseCurrency());
            // A missing scan or NaN rate silently leaves the contract out.
            if (scan == null || Double.isNaN(rate)) {
                continue;
            }
            if (total == null) {
                // The first scan fixes the shifts. Later scans are added index by index, and only
                // up to the shorter length.
                shifts = scan.getShifts();
                total = new double[shifts.length];
            }
            double[] values = scan.getValues();
            for (int i = 0; i < total.length && i < values.length; i++) {
                // A value of 0.5 for 10 contracts, with multiplier 100 at rate 1, adds 500.
                total[i] += values[i] * position.getQuantity() * position.getContractMultiplier() * rate;
            }
        }
        // Null, not a zero scan, when no contract contributed.
        return total == null ? null : new PriceScan(shifts, total);
    }
}
