package sollerex;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.Contract$AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import riskenv.ia.TheoreticalPriceSet;

/**
 * Builds and reshapes price scans.
 */
public final class PricescanTools {

    /** The relative underlying price shifts the scans are asked for. */
    public static final double[] SHIFTS = {-0.2, -0.1, -0.05, 0, 0.05, 0.1, 0.2};

    private PricescanTools() {
    }

    /** Options and warrants: priced from their underlying by a model. */
    public static boolean isLikeOpt(Contract$AssetType type) {
        return type == Contract$AssetType.OPT || type == Contract$AssetType.FOP || type == Contract$AssetType.WAR;
    }

    public static boolean isSameExpiry(Expiry baseDate, ContractParameterIf contract) {
        // False when either side is null; otherwise the whole Expiry must be equal.
        return contract != null && baseDate != null && baseDate.equals(contract.getExpiry());
    }

    public static boolean isValid(Double value) {
        // Null, NaN and infinite values are all invalid.
        return value != null && !value.isNaN() && !value.isInfinite();
    }

    /** A future's delta to its underlying: its forward factor, e^(rate * years to expiry). */
    public static double getFuturesDelta(double rate, Expiry baseDate, Expiry expiry) {
        // Anything missing gives a delta of 1, as if the future were the underlying.
        if (baseDate == null || expiry == null || Double.isNaN(rate)) {
            return 1.0;
        }
        // A rate of 0.05 one year out gives e^0.05, about 1.0513.
        return Math.exp(rate * baseDate.yearsUntil(expiry));
    }

    /** The scan moved to a new underlying price: each price moves by delta times the price change. */
    public static TheoreticalPriceSet createdUndPriceShiftedPscan(TheoreticalPriceSet pscan, Double price, double delta) {
        if (!isValid(price)) {
            // With no valid price, the same scan is returned unchanged.
            return pscan;
        }
        double[] shifts = pscan.getShifts();
        double[] prices = pscan.getPrices();
        for (int i = 0; i < prices.length; i++) {
            // At shift s the underlying moves by the price change times (1 + s). An underlying
            // going from 100 to 102, with delta 0.5 and shift 0.1, moves the price by 0.5 * 2 *
            // 1.1 = 1.1.
            prices[i] += delta * (price - pscan.getUnderlyingPrice()) * (1 + shifts[i]);
        }
        return new TheoreticalPriceSet(pscan.getConid(), price, shifts, prices);
    }

    /** A scan of a contract that moves with its underlying by delta. */
    public static TheoreticalPriceSet createUndPriceScan(ContractID conid, Double price, double delta) {
        if (!isValid(price)) {
            // Throws instead of returning a scan of NaN prices.
            throw new IllegalArgumentException("no price for " + conid);
        }
        double[] prices = new double[SHIFTS.length];
        for (int i = 0; i < prices.length; i++) {
            // Uses SHIFTS, whatever the transporter's shifts are. Price 50, delta 1 and shift -0.2
            // give 40; delta 0 gives a flat scan.
            prices[i] = price * (1 + delta * SHIFTS[i]);
        }
        return new TheoreticalPriceSet(conid, price, SHIFTS, prices);
    }

    /**
     * An option on its last trading day: worth its intrinsic value at each shift of the underlying
     * (the time value of the expiryDT years left is not counted).
     */
    public static TheoreticalPriceSet createLastTradingDateOptionTPS(double strike, boolean isCall, ContractID conid,
            ContractID undConid, Double undPrice, double expiryDT) {
        double[] prices = new double[SHIFTS.length];
        for (int i = 0; i < prices.length; i++) {
            // A null underlying price gives NaN here, and Math.max passes NaN on, so every price
            // is NaN.
            double und = (undPrice == null ? Double.NaN : undPrice) * (1 + SHIFTS[i]);
            // A call with strike 100 and underlying 100: at shift -0.05 the underlying is 95,
            // worth 0; at 0.1 it is 110, worth 10.
            prices[i] = Math.max(0, isCall ? und - strike : strike - und);
        }
        return new TheoreticalPriceSet(conid, undPrice == null ? Double.NaN : undPrice, SHIFTS, prices);
    }

    /**
     * The portfolio's value at each shift, plus valueOffset (e.g. cash), with the shifts moved by
     * shiftOffset; markToMarket gives the change from the value at no shift instead.
     */
    public static TheoreticalPriceSet getMarkToMarketPortfolioTPS(TPSAggregation agg, PositionHierarchy hierarchy,
            double valueOffset, double shiftOffset, boolean markToMarket, boolean requireAll, TPSManagerIf tpsManager,
            ContractSourceIf contractSource) throws TPSAggregation$NotOverlappingException,
            TPSAggregation$MissingConversionRateException, TPSAggregation$InvalidTPSException {
        List<ContractID> all = new ArrayList<>();
        for (PositionIf p : hierarchy.getPositions()) {
            all.add(p.getConid());
        }
        // Null when the aggregation produces no values; with requireAll, a missing scan throws
        // instead.
        double[] values = agg.aggregate(all, requireAll);
        if (values == null) {
            return null;
        }
        // The portfolio has no contract or price of its own: INVALID_CONID, NaN, and rate 1 (base
        // currency).
        return toTps(ContractID.INVALID_CONID, Double.NaN, agg.getShifts(), values, valueOffset, shiftOffset,
                markToMarket, 1.0);
    }

    /**
     * The value at each shift of the contract's family (it and the positions below it), in the
     * currency asked (the base currency when null); null when it can't be added up.
     */
    public static TheoreticalPriceSet getMarkToMarketSubPortfolioTPS(TPSAggregation agg, PositionHierarchy hierarchy,
            ContractID conid, double conidPrice, Currency currency, double valueOffset, boolean markToMarket,
            TPSManagerIf tpsManager) {
        try {
            // A family is added up without requiring every scan.
            double[] values = agg.aggregate(hierarchy.getFamily(conid), false);
            if (values == null) {
                return null;
            }
            // A null currency means the base currency, at rate 1.
            double rate = currency == null ? 1.0 : tpsManager.getConversionRate(currency);
            return toTps(conid, conidPrice, agg.getShifts(), values, valueOffset, 0, markToMarket, rate);
        } catch (TPSAggregation$NotOverlappingException | TPSAggregation$MissingConversionRateException
                | TPSAggregation$InvalidTPSException e) {
            // Any aggregation failure gives null, not an exception.
            return null;
        }
    }

    private static TheoreticalPriceSet toTps(ContractID conid, double price, double[] shifts, double[] values,
            double valueOffset, double shiftOffset, boolean markToMarket, double rate) {
        double base = 0;
        if (markToMarket) {
            for (int i = 0; i < shifts.length; i++) {
                // Base is the value at the zero shift. With no zero shift, base stays 0 and the
                // values are not relative.
                if (shifts[i] == 0) {
                    base = values[i];
                }
            }
        }
        double[] moved = new double[shifts.length];
        double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            // shiftOffset moves every shift by the same amount.
            moved[i] = shifts[i] + shiftOffset;
            // The rate is the currency's value in the base currency, so dividing converts: 200 at
            // rate 2 gives 100. A NaN rate makes every value NaN.
            result[i] = (values[i] - base + valueOffset) / rate;
        }
        return new TheoreticalPriceSet(conid, price, moved, result);
    }
}
