/*
 * Serves the aggregator's request as a dynamic TPS manager. Currency rates and the base currency
 * come from that request, and every contract maps to the portfolio name as its scenario.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

class DynamicAggregator$TPSContext implements TPSManagerIf {
	
	DynamicAggregator$TPSContext(DynamicAggregator aggregator) {
		super();
		this.aggregator = aggregator;
	}
	

	@Override
	public boolean isDynamic() {

		return true;
	}

	@Override
	public double getConversionRate(ContractID conid, Currency currency) {
		ContractParameterIf contractParam = aggregator.request.getContractParam(conid);
		// An unknown contract or a null currency gives NaN instead of a rate.
		if (contractParam == null) {
			return Double.NaN;
		}
		if (currency == null) {
			return Double.NaN;
		}
		Currency contractCurrency = contractParam.getCurrency();
		if (currency.equals(contractCurrency)) {
			return 1.0;
		}
		// Cross rate from the request's per-currency rates: for example, 1.2 for the contract
		// currency over 1.5 for the target gives 0.8.
		return getConversionRate(contractCurrency) / getConversionRate(currency);
	}

	@Override
	public double getConversionRate(Currency currency) {
		return aggregator.request.getConversionRate(currency);
	}

	@Override
	public Currency getBaseCurrency() {
		return aggregator.request.getBaseCurrency();
	}

	@Override
	public String getScenarioForConid(ContractID conid) {
		return aggregator.portfolioName;
	}

	@Override
	public String getPortfolioName() {
		return aggregator.portfolioName;
	}

	@Override
	public ContractID getReferenceContractID() {
		return null;
	}

final DynamicAggregator aggregator;
}
