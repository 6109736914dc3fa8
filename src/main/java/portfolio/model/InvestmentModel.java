package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelsManager;

import java.util.Set;

import jclient.ClientContext;
import jclient.FlaggedEntry;
import jclient.OrderEntry;
import jclient.PortfolioRow;
import jclient.PositionRow;

import portfolio.PortfolioPageModelsSupport;
import portfolio.PortfolioService;

import trader.cm.TraderConfig;

/**
 * Abstract base for all investment allocation models.
 */
public abstract class InvestmentModel {

    /**
     * Returns the value of the investment in the given portfolio entry.
     */
    public abstract double getValue(PositionRow entry);

    /**
     * Returns true if the given portfolio entry is locked.
     */
    public abstract boolean isLocked(PositionRow entry);

    /**
     * Returns the cost of the investment in the given portfolio entry.
     */
    public abstract double getCost(PositionRow entry);

    /**
     * Sets the value amount for the given portfolio entry.
     */
    public abstract void setValue(PositionRow entry, double num);

    /**
     * Sets the cost amount for the given portfolio entry.
     */
    public abstract void setCost(PositionRow entry, double num);

    /**
     * Returns true if the model's data can be edited.
     */
    public abstract boolean isEditable();

    /**
     * Returns true if the given operation is permitted for the entry.
     */
    public abstract boolean isAllowed(PositionRow entry, int operation);

    /**
     * Returns the set of accounts managed by this model.
     */
    public abstract Set<AccountSpec> getAccounts();

    /**
     * Returns the balance for the given account.
     */
    public abstract double getBalance(AccountSpec account);

    /**
     * Returns the total value.
     */
    public abstract double getTotal();

    private static ClientContext getSession() {
        ClientContext session = ClientContext.getInstance();
        return session;
    }

    private static TraderConfig getTraderConfig() {
        TraderConfig config = getSession().getTraderConfig();
        return config;
    }

    private static ModelsManager getModelsRoot() {
        ModelsManager models = getTraderConfig().getModels();
        return models;
    }

    private static boolean isFlagged(OrderEntry entry) {
        boolean flagged = false;
        if (entry instanceof FlaggedEntry) {
            FlaggedEntry flaggedEntry = (FlaggedEntry) entry;
            flagged = flaggedEntry.isFlagged();
        }
        return flagged;
    }

    /**
     * A tolerance of one cent on either side, with both ends excluded: 1.00 and 1.009 are near,
     * while 1.00 and 1.01 are not.
     */
    private static boolean isNear(double price1, double price2) {
        return price1 > price2 - 0.01d && price1 < price2 + 0.01d;
    }

    /**
     * Returns true if the row represents the root of the models tree.
     */
    private static boolean isModelsRootRow(PortfolioRow row) {
        String key = row.getRowKey();
        String rootKey = "Models Root Row";
        return key == rootKey;
    }

    /**
     * The root row is also compared by reference. Rows without an account spec are never root
     * accounts.
     */
    private static boolean isRootAccount(PortfolioRow row) {
        if (row.getRowKey() == PortfolioService.ROOT_ROW) {
            return true;
        }
        AccountSpec spec = row.getAccountSpec();
        if (spec == null) {
            return false;
        }
        AccountSpec current = row.getAccountSpec();
        return current.isPrimary();
    }

    private static AccountSpec getAccountSpecOf(OrderEntry e) {
        if (!(e instanceof PortfolioRow)) {
            return null;
        }
        AccountSpec spec = e.getAccountSpec();
        return spec;
    }

    /**
     * Creates and returns a model of the requested type.
     */
    public static InvestmentModel create(PortfolioPageModelsSupport.InvestmentType investmentType, PortfolioService portfolioService, String symbol) {
        InvestmentModel model;
        switch (InvestmentTypeMapping.ORDINAL_MAP[investmentType.ordinal()]) {
            case 1:
            case 2:
                model = new PortfolioModel(portfolioService);
                break;
            case 3:
                if (getTraderConfig().isMultiAccount()) {
                    model = new MultiAccountModel(null);
                } else {
                    model = new AccountSpecModel();
                }
                break;
            case 4:
                AccountSymbolModel accountSymbolModel = new AccountSymbolModel(portfolioService, symbol);
                model = accountSymbolModel;
                break;
            case 5:
                SingleSymbolModel singleSymbolModel = new SingleSymbolModel(symbol);
                model = singleSymbolModel;
                break;
            default:
                throw new RuntimeException(" unknow type: " + investmentType);
        }
        return model;
    }

    static TraderConfig traderConfig() {
        TraderConfig traderConfig = getTraderConfig();
        return traderConfig;
    }

    static boolean isModelsRoot(PortfolioRow row) {
        return isModelsRootRow(row);
    }

    static AccountSpec getAccountOf(OrderEntry e) {
        return getAccountSpecOf(e);
    }

    static boolean isFlaggedAny(OrderEntry e) {
        return isFlagged(e);
    }

    static boolean isWithinTolerance(double price1, double price2) {
        return isNear(price1, price2);
    }

    static ModelsManager getModels() {
        return getModelsRoot();
    }

    static boolean isRootAccountRow(PortfolioRow row) {
        return isRootAccount(row);
    }

    static ClientContext session() {
        return getSession();
    }

}
