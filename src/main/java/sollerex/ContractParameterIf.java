package sollerex;

import com.ib.jolt.ref.contract.Contract$AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * What the price scans need to know of a contract.
 */
public interface ContractParameterIf {

    ContractID getConid();

    Contract$AssetType getAssetType();

    /** The underlying's id; null for a contract without one. */
    ContractID getUnderlyingConid();

    /**
     * A whole number: AccountPosition truncates a fractional multiplier here.
     */
    int getMultiplier();

    /** True for contracts valued by an economic value rule, which the scans don't support. */
    boolean hasEconomicValueRule();

    Currency getCurrency();

    Expiry getExpiry();

    /**
     * AccountPosition gives NaN, not null, for a contract without an underlying.
     */
    Double getStrike();

    ContractParameterIf$Right getRight();
}
