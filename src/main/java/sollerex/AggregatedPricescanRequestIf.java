package sollerex;

import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import riskenv.ia.PriceVarianceRelation;

/**
 * A request for the price scans of a portfolio: its positions, their contracts' parameters and
 * prices, and the rates to value them with.
 */
public interface AggregatedPricescanRequestIf {

    List<BasicPositionIf> getPositions();

    /**
     * May be null for a contract that can't be looked up; callers must check.
     */
    ContractParameterIf getContractParam(ContractID conid);

    /** How the underlying follows a primary underlying; null when it doesn't. */
    PriceVarianceRelation getPrimaryInfo(ContractID underlying);

    /**
     * May be null or NaN when missing; PricescanTools.isValid catches both.
     */
    Double getPrice(ContractID conid);

    /**
     * Missing the same way as a price: null or NaN.
     */
    Double getImpliedVolatility(ContractID conid);

    Expiry getBaseDate();

    double getInterestRate(Currency currency);

    /** The currency's value in the base currency. */
    double getConversionRate(Currency currency);

    Currency getBaseCurrency();
}
