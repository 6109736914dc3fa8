package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScan;
import riskenv.ia.TheoreticalPriceSet;

/**
 * The scans an aggregation adds up, by contract.
 */
public interface ScanAggregation$ScanPriceSource {

    TheoreticalPriceSet getTPS(ContractID conid);

    /**
     * Null when the contract has no scan; ScanAggregation then leaves it out.
     */
    PriceScan getPriceScan(ContractID conid);
}
