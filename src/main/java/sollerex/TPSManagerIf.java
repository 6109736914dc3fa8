package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

/**
 * What aggregating price scans needs: conversion rates, the base currency, the scenario of each
 * contract and the reference contract.
 */
public interface TPSManagerIf {

    boolean isDynamic();

    /**
     * Rate from the contract's currency to the given one; aggregation reads NaN as missing.
     */
    double getConversionRate(ContractID conid, Currency currency);

    double getConversionRate(Currency currency);

    Currency getBaseCurrency();

    String getScenarioForConid(ContractID conid);

    String getPortfolioName();

    ContractID getReferenceContractID();
}
