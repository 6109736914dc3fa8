/*
 * Supplies delta price scans to a scan aggregation: each contract's theoretical price set is
 * fetched from the aggregator's contract source under its portfolio name, and that set's delta
 * price scan is returned.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf$PriceScanType;
import riskenv.ia.TheoreticalPriceSet;

class DynamicAggregator$1 implements ScanAggregation$ScanPriceSource {
	
	DynamicAggregator$1(final DynamicAggregator aggregator) {
		super();
		this.aggregator = aggregator;
	}
	
	
	@Override
	public TheoreticalPriceSet getTPS(ContractID conid) {
		return aggregator.contractSource.getPriceScanHandle(conid, aggregator.portfolioName, true);
	}

	@Override
	public PriceScan getPriceScan(ContractID conid) {
		TheoreticalPriceSet tps = getTPS(conid);
		// A contract with no price set handle yields null rather than a scan.
		if (tps == null) {
			return null;
		}
		return tps.getPriceScan(PriceScanIf$PriceScanType.PS_TYPE_DELTA);
	}

final DynamicAggregator aggregator;
}
