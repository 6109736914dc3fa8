package riskenv.ia;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A contract's theoretical prices at each underlying price shift (scenario), with the price of the
 * underlying they are computed from.
 */
public class TheoreticalPriceSet {

    private final ContractID conid;
    private final double underlyingPrice;
    private final double[] shifts;
    private final double[] prices;

    public TheoreticalPriceSet(ContractID conid, double underlyingPrice, double[] shifts, double[] prices) {
        this.conid = conid;
        this.underlyingPrice = underlyingPrice;
        this.shifts = shifts.clone();
        this.prices = prices.clone();
    }

    public ContractID getConid() {
        return conid;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public double[] getShifts() {
        return shifts.clone();
    }

    public double[] getPrices() {
        return prices.clone();
    }

    /**
     * The prices, or the deltas: the price change per unit of underlying price between each
     * scenario and its neighbours.
     */
    public PriceScan getPriceScan(PriceScanIf$PriceScanType type) {
        if (type == PriceScanIf$PriceScanType.PS_TYPE_PRICE) {
            return new PriceScan(shifts, prices);
        }
        double[] deltas = new double[prices.length];
        for (int i = 0; i < prices.length; i++) {
            int lo = Math.max(0, i - 1);
            int hi = Math.min(prices.length - 1, i + 1);
            double move = (shifts[hi] - shifts[lo]) * underlyingPrice;
            deltas[i] = move == 0 ? 0 : (prices[hi] - prices[lo]) / move;
        }
        return new PriceScan(shifts, deltas);
    }
}
