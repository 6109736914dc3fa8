package jclient;

import feature.company.fundamentals.SectionConfigurator;
import feature.company.fundamentals.SectionRepository;

import trader.order.condition.ConditionSource;
import trader.order.condition.ServerConditionSource;

/**
 * The program's services that parts look up through the client context.
 */
public class Services {

    private final SectionRepository sectionRepository = new SectionRepository();
    private final feature.hedging.HedgingService hedgingService = new feature.hedging.HedgingService();
    private final belvalio.OrderDefaults orderDefaults = new belvalio.OrderDefaults();
    /**
     * Starts at 0.
     */
    private int predefinedSetting;

    /** Makes hedge orders for parent orders. */
    public feature.hedging.HedgingService getHedgingService() {
        return hedgingService;
    }

    /** The user's order defaults by instrument type. */
    public belvalio.OrderDefaults getOrderDefaults() {
        return orderDefaults;
    }

    /** The predefined order setting (hotkey preset) in use. */
    public int getPredefinedSetting() {
        return predefinedSetting;
    }

    public void setPredefinedSetting(int predefinedSetting) {
        this.predefinedSetting = predefinedSetting;
    }

    /**
     * Makes the ticket's order for the contract (the ticket's own for Instrument.DEFAULT) with the
     * ticket's attributes, and hands it to the callback; it is sent only if the ticket says so.
     */
    public void createOrder(Instrument contract, OrderCreator creator, trader.order.OrderCallback callback) {
        // DEFAULT is compared by identity, so only that very object selects the ticket's own
        // contract.
        Order order = creator.createOrder(contract == Instrument.DEFAULT ? creator.getContract() : contract);
        norrivio.Attributes attributes = creator.getOrderAttributes();
        // Tool and group ids are always copied, even when null. Direction and validity are copied
        // only when set, otherwise the order keeps its own.
        order.getAttributes().setToolId(attributes.getToolId());
        order.getAttributes().setGroupId(attributes.getGroupId());
        if (attributes.getDirection() != null) {
            order.setDirection(attributes.getDirection());
        }
        if (attributes.getValidity() != null) {
            order.setValidity(attributes.getValidity());
        }
        // Params are set after the attributes, and nothing here reconciles the two.
        order.setParams(creator.getParams());
        // The callback always gets the order, before any transmission and even when the order is
        // never sent.
        callback.onOrder(order);
        if (creator.isTransmit()) {
            ClientContext.getInstance().getOrderManager().getTransmitter().transmit(order);
        }
    }
    /**
     * Like every field here, created with the instance in declaration order and never replaced.
     */
    private final SectionConfigurator sectionConfigurator = new SectionConfigurator();
    private final ConditionSource conditionSource = new ServerConditionSource();

    public SectionRepository getSectionRepository() {
        return sectionRepository;
    }

    public SectionConfigurator getSectionConfigurator() {
        return sectionConfigurator;
    }

    /**
     * The source of the condition types orders may carry.
     */
    public ConditionSource getConditionSource() {
        return conditionSource;
    }

    private final trader.cm.AccountServices accountServices = new trader.cm.AccountServices();

    public trader.cm.AccountServices getAccountServices() {
        return accountServices;
    }



    /** What the signed-in user may see of news: the sign-in's entitlements. */
    public Entitlements getNewsEntitlements() {
        // These are the sign-in's general entitlements, not a separate news set, read again on
        // every call.
        return ClientContext.getInstance().getEntitlements();
    }

    /** The settings of the client's features: its features. */
    public Features getFeatureSettings() {
        // Read from the context on every call, so it follows the current features.
        return ClientContext.getInstance().getFeatures();
    }

    private final DividendStore dividends = new DividendStore();

    /** The user interface of the session. */
    public ClientContext getUi() {
        // Returns the shared client context, not an object owned by Services.
        return ClientContext.getInstance();
    }

    /** The dividend payments loaded for the contracts. */
    public DividendStore getDividends() {
        return dividends;
    }

    private final DividendHistoryService dividendHistory = new DividendHistoryService();

    /** Requests the dividend history of contracts. */
    public DividendHistoryService getDividendHistory() {
        return dividendHistory;
    }
}
