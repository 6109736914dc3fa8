/*
 * Lazily builds a TPS aggregation and a delta scan aggregation over one position hierarchy, then
 * serves portfolio-wide and underlying-family results from them. Both aggregations share one TPS
 * context, which is backed by this aggregator's request and portfolio name. The delta aggregation
 * reads its scans through the contract source.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import riskenv.ia.PriceScan;
import riskenv.ia.TheoreticalPriceSet;

/**
 * Calculates aggregated pricescan and its delta pricescan from dynamic pricscan results of all
 * positions.
 */
class DynamicAggregator {
	final String portfolioName;
	private final PositionHierarchy hierarchy;
	final AggregatedPricescanRequestIf request;
	private final TPSManagerIf tpsManager;
	final ContractSourceIf contractSource;

	/**
	 * Created on first use by the getters below and then reused, so repeated queries share one
	 * aggregation.
	 */
	private TPSAggregation tpsAggregation = null;
	private ScanAggregation deltaScanAggregation = null;

	public DynamicAggregator(String portfolioName, PositionHierarchy hierarchy, AggregatedPricescanRequestIf request,
			ContractSourceIf contractSource) {
		this.portfolioName = portfolioName;
		this.hierarchy = hierarchy;
		this.request = request;
		// The context reads request and portfolioName through this reference each time it is
		// called.
		this.tpsManager = new DynamicAggregator$TPSContext(this);
		this.contractSource = contractSource;
	}

	private TPSAggregation getTPSAggregation() {
		if (tpsAggregation == null) {
			tpsAggregation = new TPSAggregation(hierarchy, tpsManager, contractSource);
		}

		return tpsAggregation;
	}

	private ScanAggregation getDeltaScanAggregation() {
		if (deltaScanAggregation == null) {
			// The source fetches each contract's delta scan from the contract source on demand.
			ScanAggregation$ScanPriceSource source = new DynamicAggregator$1(this);

			deltaScanAggregation = new ScanAggregation(tpsManager, hierarchy, source, contractSource);
		}

		return deltaScanAggregation;
	}

	public TheoreticalPriceSet getPortfolioTPS() throws TPSAggregation$NotOverlappingException,
			TPSAggregation$MissingConversionRateException, TPSAggregation$InvalidTPSException {

		// create TPS aggregation
		TPSAggregation agg = getTPSAggregation();
		if (agg == null) {
			return null;
		}

		// create TPS
		return PricescanTools.getMarkToMarketPortfolioTPS(agg, hierarchy, 0., 0., true, true, tpsManager, contractSource);
	}

	public TheoreticalPriceSet getUnderlyingFamilyTPS(ContractID conid) {
		TPSAggregation agg = getTPSAggregation();
		if (agg == null) {
			return null;
		}
		// A missing price is passed on as NaN, and an unknown contract leaves the base currency
		// null.
		Double conidPrice = request.getPrice(conid);
		ContractParameterIf contractParam = request.getContractParam(conid);
		Currency baseCurrency = null;
		if (contractParam != null)
			baseCurrency = contractParam.getCurrency();
		return PricescanTools.getMarkToMarketSubPortfolioTPS(agg, hierarchy, conid,
				conidPrice == null ? Double.NaN : conidPrice, baseCurrency, 0., true, tpsManager);
	}

	public PriceScan getPortfolioDeltascan() {
		ScanAggregation scanAggregation = getDeltaScanAggregation();
		if (scanAggregation == null) {
			return null;
		}
		// The TPS context returns null here, so the portfolio scan is requested without a
		// reference contract.
		return scanAggregation.getPortfolioPricescan(tpsManager.getReferenceContractID());
	}

	public PriceScan getUnderlyingFamilyDeltascan(ContractID conid) {
		ScanAggregation scanAggregation = getDeltaScanAggregation();
		if (scanAggregation == null) {
			return null;
		}
		return scanAggregation.getSubportfolioPricescan(conid);
	}
}
