package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.TheoreticalPriceSet;

/**
 * The price scans received, by contract.
 */
public interface ContractSourceIf {

    /** The contract's scan for the portfolio; null when there is none (dynamic: of this request). */
    TheoreticalPriceSet getPriceScanHandle(ContractID conid, String portfolioName, boolean dynamic);
}
