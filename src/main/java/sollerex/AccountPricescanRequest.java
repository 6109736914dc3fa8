/*
 * Built from the account server in the constructor. It reads the base currency, merges the
 * account's holdings into one position per contract, and skips holdings whose contract the server
 * doesn't know. Positions keep the order of each contract's first holding, and both
 * createHierarchy and getPositions follow that order. Prices, volatilities and unheld contracts
 * are asked of the server on each call, not stored. Interest is zero, there is no primary info,
 * and the base date is today.
 */
package sollerex;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.Contract$AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import riskenv.ia.PriceVarianceRelation;

import standin.AccountServer;

/**
 * The price scan request of an account's positions (all its sub-accounts together), with their
 * contracts and prices as the account server has them; valued in the account's base currency.
 */
class AccountPricescanRequest implements AggregatedPricescanRequestIf {

    private final Map<ContractID, AccountPosition> positions = new LinkedHashMap<>();
    private final Currency baseCurrency;

    AccountPricescanRequest(String account) {
        String[] info = AccountServer.getInstance().getAccount(account);
        // The fourth entry of the account info is used as the currency code; an unknown account
        // falls back to USD.
        baseCurrency = new Currency(info == null ? "USD" : info[3]);
        for (AccountServer.Holding h : AccountServer.getInstance().getHoldings(account)) {
            AccountServer.Contract c = AccountServer.getInstance().getContract(h.conid);
            if (c == null) {
                continue;
            }
            ContractID conid = new ContractID(h.conid);
            AccountPosition p = positions.get(conid);
            // Holdings of the same contract add up. For example, holdings of 5 and -2 in one
            // contract give a single position of 3, and the second put replaces the first entry.
            positions.put(conid, new AccountPosition(c, (p == null ? 0 : p.getQuantity()) + h.quantity));
        }
    }

    PositionHierarchy createHierarchy() {
        PositionHierarchy hierarchy = new PositionHierarchy();
        for (AccountPosition p : positions.values()) {
            // A contract with no underlying gets a null underlying here and becomes a root of its
            // own.
            hierarchy.add(p, p.getUnderlyingConid());
        }
        return hierarchy;
    }

    @Override
    public List<BasicPositionIf> getPositions() {
        // A copy, so callers can't change the positions map.
        return new ArrayList<>(positions.values());
    }

    /** A position's contract, or another contract the account server knows (e.g. an option's underlying not held). */
    @Override
    public ContractParameterIf getContractParam(ContractID conid) {
        // For a held contract the lookup is skipped, and the held position is returned. An unheld
        // contract the server knows comes back wrapped with quantity 0. An unknown one gives null
        // from the map.
        AccountServer.Contract c = positions.containsKey(conid) ? null : AccountServer.getInstance().getContract(conid.getConid());
        return c == null ? positions.get(conid) : new AccountPosition(c, 0);
    }

    @Override
    public PriceVarianceRelation getPrimaryInfo(ContractID underlying) {
        return null;
    }

    @Override
    public Double getPrice(ContractID conid) {
        double price = AccountServer.getInstance().getPrice(conid.getConid());
        // The server's Double.MAX_VALUE means no price; it becomes NaN, which
        // PricescanTools.isValid rejects.
        return price == Double.MAX_VALUE ? Double.NaN : price;
    }

    @Override
    public Double getImpliedVolatility(ContractID conid) {
        AccountServer.Contract c = AccountServer.getInstance().getContract(conid.getConid());
        // An unknown contract or a volatility of zero or less gives NaN.
        return c == null || c.volatility <= 0 ? Double.NaN : c.volatility;
    }

    @Override
    public Expiry getBaseDate() {
        // Today in the system's default time zone, so calls made on either side of midnight
        // differ.
        return new Expiry(LocalDate.now());
    }

    @Override
    public double getInterestRate(Currency currency) {
        return 0;
    }

    /** 1 for the base currency; other currencies have no rate here. */
    @Override
    public double getConversionRate(Currency currency) {
        // Any other currency gives NaN, so positions in it can't be converted.
        return baseCurrency.equals(currency) ? 1.0 : Double.NaN;
    }

    @Override
    public Currency getBaseCurrency() {
        return baseCurrency;
    }

    /** A position of the account and its contract's parameters. */
    private static class AccountPosition implements PositionIf, ContractParameterIf {
        private final AccountServer.Contract contract;
        private final double quantity;

        AccountPosition(AccountServer.Contract contract, double quantity) {
            this.contract = contract;
            this.quantity = quantity;
        }

        @Override
        public ContractID getConid() {
            return new ContractID(contract.conid);
        }

        @Override
        public ContractID getGenericUltimateUnderid() {
            // An underlying of 0 means none; such a contract is then its own ultimate underlying.
            return contract.underlying == 0 ? getConid() : new ContractID(contract.underlying);
        }

        @Override
        public Contract$AssetType getAssetType() {
            for (Contract$AssetType t : Contract$AssetType.values()) {
                if (t.name().equals(contract.secType)) {
                    return t;
                }
            }
            // The contract's security type is matched against the asset type names; a type that
            // matches none, or none given, counts as a stock.
            return Contract$AssetType.STK;
        }

        @Override
        public double getQuantity() {
            return quantity;
        }

        @Override
        public double getContractMultiplier() {
            return contract.multiplier;
        }

        @Override
        public int getMultiplier() {
            // Truncated: a multiplier of 2.5 gives 2 here, while getContractMultiplier keeps 2.5.
            return (int) contract.multiplier;
        }

        @Override
        public ContractID getUnderlyingConid() {
            return contract.underlying == 0 ? null : new ContractID(contract.underlying);
        }

        @Override
        public boolean hasEconomicValueRule() {
            return false;
        }

        @Override
        public Currency getCurrency() {
            return new Currency(contract.currency);
        }

        @Override
        public Expiry getExpiry() {
            // Parsed as an ISO date such as 2024-03-15; any other text makes LocalDate.parse
            // throw.
            return contract.expiry == null ? null : new Expiry(LocalDate.parse(contract.expiry));
        }

        @Override
        public Double getStrike() {
            // Only contracts with an underlying have a strike; the others give NaN.
            return contract.underlying == 0 ? Double.NaN : contract.strike;
        }

        @Override
        public ContractParameterIf$Right getRight() {
            // Any right other than 'C' or 'P' gives null.
            return contract.right == 'C' ? ContractParameterIf$Right.Call : contract.right == 'P' ? ContractParameterIf$Right.Put : null;
        }
    }
}
