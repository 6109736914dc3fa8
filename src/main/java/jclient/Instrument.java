package jclient;

import jfix.ItemType;

/**
 * A contract as the client holds it. It defaults to a STOCK listed and routed at SMART in USD,
 * with no symbol and conid 0.
 */
public class Instrument implements jsecdef.SearchResult, jsecdef.Contract {
    private String symbol;
    private String localSymbol;
    private String description;
    private ItemType itemType = ItemType.STOCK;
    private String exchange = "SMART";
    private String route = "SMART";
    private String currency = "USD";
    private String expiry;
    private syvivio.ExchangeInfo exchangeInfo = syvivio.ExchangeInfo.UNKNOWN;
    private jcomb.ComboLegs legs = new jcomb.ComboLegs();
    /**
     * Receives this before the constructor body sets symbol, type, exchange and currency, so at
     * that point they still hold their defaults.
     */
    private final MarketData marketData = new MarketData(this);
    private boolean halted;
    private boolean expired;

    /**
     * EMPTY, NONE and DEFAULT are one object. The null tests compare by identity, so a new
     * Instrument() is not EMPTY.
     */
    public static final Instrument EMPTY = new Instrument();
    /** No instrument; the same object as EMPTY. */
    public static final Instrument NONE = EMPTY;

    /** The graph type of an instrument's price graph. */
    public static final String GRAPH_TYPE = "PRICE";
    /** The contract the order ticket names itself; the same object as EMPTY. */
    public static final Instrument DEFAULT = EMPTY;

    /** The same contract: the same object, or equal contract ids (not 0), or the same symbol and type. */
    public static boolean isSame(Instrument a, Instrument b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Ids decide whenever either is set: conid 5 against conid 0 is not the same, even with
        // equal symbols.
        if (a.getConid() != 0 || b.getConid() != 0) {
            return a.getConid() == b.getConid();
        }
        // Without ids, a null symbol matches only the very same object.
        return a.getSymbol() != null && a.getSymbol().equals(b.getSymbol()) && a.getItemType() == b.getItemType();
    }

    /** True for a contract of a known type. */
    public static boolean isSupported(Instrument instrument) {
        return instrument != null && instrument.getItemType() != null;
    }

    /** True for a contract the order server knows (it has an id). */
    public static boolean isTradable(Instrument instrument) {
        return instrument != null && instrument.getConid() != 0;
    }



















    /** True when no quote of the instrument arrived (or there is no instrument). */
    public static boolean hasNoQuotes(jclient.Instrument instrument) {
        // A null instrument counts as having no quotes.
        return instrument == null || instrument.getMarketData().getFormatter(jclient.record.KeepAlivePreference.AS_IS).isEmpty();
    }

    /** True when the instrument has no price: no last, bid or ask. */
    public static boolean hasNoPrices(jclient.Instrument instrument) {
        return hasNoQuotes(instrument);
    }

    private final DisplaySettings displaySettings = new DisplaySettings(this);

    /** How the instrument's quotes are shown. */
    public jclient.DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public jclient.InstrumentSpec getSpec() {
        return spec;
    }

    /** The keyword conditions (delayed actions) of the instrument; null: it has none. */
    public jclient.KeywordValueList getKeywordValues() {
        return null;
    }

    /** Hedges are attached to orders for the traded types (those quoted with a bid and an ask). */
    public static boolean supportsHedging(jfix.ItemType secType) {
        // A null type is never hedged.
        return secType != null && secType.hasAskSide();
    }

    /** True for a row's stand-in instrument that has no contract yet. */
    public static boolean isPlaceholder(jclient.Instrument instrument) {
        return instrument == null || instrument.getSymbol() == null;
    }

    private boolean detailsLoaded;

    /** True once the contract's details were loaded from the contract server. */
    public boolean hasDetails() {
        return detailsLoaded;
    }

    public void setDetailsLoaded(boolean detailsLoaded) {
        this.detailsLoaded = detailsLoaded;
    }

    /** True for no instrument: null or EMPTY. */
    public static boolean isEmpty(jclient.Instrument arg0) {
        return isUnknown(arg0);
    }

    /** The data of the contract's field tags; null: contracts carry none. */
    public Object getTagData() {
        return null;
    }

    /** The market data, which hands out the quote record of a view. */
    public jclient.MarketData getQuoteProvider() {
        return marketData;
    }

    /** A combo is made of legs. */
    public boolean isComposite() {
        return isCombo();
    }

    public boolean hasLegs() {
        return isCombo() && legs.size() > 0;
    }

    /** The bid and ask before their last change. */
    public jclient.record.Quote getPreviousQuote() {
        // The argument order is bid, ask, last.
        return jclient.record.Quote.ofPrices(marketData.getPrevious(jclient.record.MarketDataUnit.BID_PRICE),
                marketData.getPrevious(jclient.record.MarketDataUnit.ASK_PRICE),
                marketData.getPrevious(jclient.record.MarketDataUnit.LAST_PRICE));
    }

    /** True for an instrument of the snapshot type (quoted by snapshots, not streamed). */
    public static boolean isSnapshot(jclient.Instrument instrument) {
        return instrument != null && instrument.getItemType() == ItemType.SNAPSHOT;
    }

    /** The formatter of the instrument's prices. */
    public belvalio.IPriceFormatter getPriceFormatter() {
        return belvalio.IPriceFormatter.DEFAULT;
    }

    public static boolean isNull(jclient.Instrument instrument) {
        return instrument == null || instrument == EMPTY;
    }

    private jfix.ContractDetails contractDetails;

    /** The contract's details as the contract server gives them: bond or not, coupon, listing. */
    public jfix.ContractDetails getContractDetails() {
        if (contractDetails == null) {
            // Built once, on the first call, from the type at that moment.
            contractDetails = new jfix.ContractDetails(getItemType() == ItemType.BOND);
        }
        return contractDetails;
    }

    public jfix.ContractDetails getBondDetails() {
        return getContractDetails();
    }


    public static boolean isMissing(jclient.Instrument instrument) {
        return isUnknown(instrument);
    }

    /** The market data, which tells where its quotes come from. */
    public jclient.MarketData getMarketDataInfo() {
        return marketData;
    }

    /** The session's portfolio, which holds the positions in the instrument. */
    public ia.Portfolio getPortfolio() {
        return ia.Portfolio.of(this);
    }

    /** The contract's kind (stock, option...): its item type. */
    public ItemType getKind() {
        return itemType;
    }

    /** True while the instrument's market data is paused; it is never paused. */
    public static boolean isPaused(jclient.Instrument instrument) {
        return false;
    }

    public jclient.MarketData getSource() {
        return marketData;
    }

    public jclient.MarketData getProvider() {
        return marketData;
    }

    public jfix.ItemType getSecurityType() {
        return getItemType();
    }


    /** The contract specification, which gives the price multiplier. */
    public InstrumentSpec getPriceScale() {
        return spec;
    }

    public jclient.MarketData getFormatters() {
        return marketData;
    }

    /** True when the instrument's quote is not active (the market data server reports it so). */
    public static boolean isInactive(jclient.Instrument instrument) {
        // Null counts as not inactive here, while hasNoQuotes counts null as having no quotes.
        return instrument != null && !instrument.getNumberFormatter().isActive();
    }


    private final optionmodel.ModelStore modelStore = new optionmodel.ModelStore(this);

    /** The option model values of the instrument. */
    public optionmodel.ModelStore getModelStore() {
        return modelStore;
    }

    private jmarketrules.MarketRules marketRules = jmarketrules.MarketRules.DEFAULT;

    public jmarketrules.MarketRules getMarketRules() {
        return marketRules;
    }

    public void setMarketRules(jmarketrules.MarketRules marketRules) {
        this.marketRules = marketRules;
    }

    private final PriceFormat priceFormat = new PriceFormat();

    public PriceFormat getPriceFormat() {
        return priceFormat;
    }

    public jclient.MarketData getQuoteStore() {
        return marketData;
    }

    private jfix.ItemType requestType;
    private String tag;

    /** The kind of menu entry whose search found this instrument. */
    @Override
    public jfix.ItemType getType() {
        return requestType;
    }

    public void setType(jfix.ItemType requestType) {
        this.requestType = requestType;
    }

    /** The instrument carries its own details: the tag the user gave it. */
    @Override
    public Instrument getDetails() {
        return this;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The instrument's id: fixed for its symbol and exchange. */
    public int getId() {
        // Masking the sign bit keeps the id non-negative; for example, a hash of -5 becomes
        // 2147483643. Different keys can share an id, and a symbol can also yield 0.
        return symbol == null ? 0 : (symbol + "@" + exchange).hashCode() & 0x7fffffff;
    }

    /**
     * A MAX_VALUE strike and a null right mean the instrument is not an option.
     */
    private double strike = Double.MAX_VALUE;
    private String right;

    /** An option's strike; Double.MAX_VALUE for other instruments. */
    public double getStrike() {
        return strike;
    }

    /** An option's right ("C" or "P"); null for other instruments. */
    public String getRight() {
        return right;
    }

    /** Makes the instrument the option of the strike and right. */
    public void setStrike(double strike, String right) {
        this.strike = strike;
        this.right = right;
    }

    /** The text that names the instrument in charts: symbol and exchange. */
    public String getIdentifier() {
        return describe(this);
    }

    /** True when every leg of a combo carries the chart's flag; plain instruments have no legs. */
    public boolean hasAllLegsFlag() {
        // True for any combo with at least one leg; no flag is read.
        return isCombo() && getLegs() != null && getLegs().size() > 0;
    }

    /** Prices of the instrument are drawn as they come (only synthetic negated spreads are not). */
    public static boolean isNotNegated(Instrument instrument) {
        return true;
    }

    /** Live data is on for instruments that are not expired. */
    public boolean isLiveEnabled() {
        return !expired;
    }

    /** A short text naming the instrument, or "none". */
    public static String describe(Instrument instrument) {
        // The same text as toString and getKey, e.g. "ABC@SMART"; a missing symbol shows as
        // "null@SMART".
        return instrument == null ? "none" : instrument.getSymbol() + "@" + instrument.getExchange();
    }

    /** The market data record, which tells whether the instrument has a last price and a bid and ask. */
    public jclient.NumberFormatter getQuoteFlags() {
        return marketData.getFormatter(jclient.record.KeepAlivePreference.AS_IS);
    }

    /** The last price; Double.MAX_VALUE while there is none. */
    public double getLast() {
        return marketData.getLast();
    }

    public double getBid() {
        return marketData.getBid();
    }

    public double getAsk() {
        return marketData.getAsk();
    }

    public jclient.ClientContext getContext() {
        return jclient.ClientContext.getInstance();
    }

    /** The user's tag list of the contract; null: contracts carry none. */
    public java.util.List getTags() {
        return null;
    }

    /** True for no instrument or one without a symbol. */
    public static boolean isInvalid(jclient.Instrument arg0) {
        return isUndefined(arg0);
    }

    public static boolean isUndefined(Instrument instrument) {
        // Unlike isUnknown, this also covers an instrument built without a symbol.
        return instrument == null || instrument == EMPTY || instrument.symbol == null;
    }

    /** True when nothing restricts what may be done with the instrument: none is chosen yet. */
    public static boolean isUnrestricted(Instrument instrument) {
        return isUndefined(instrument);
    }

    private Double referenceValue;
    private feature.market.MarketInfo marketInfo;
    private double priceMultiplier = 1;

    /** The value alerts on the contract start from (its last price); null while unknown. */
    public Double getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceValue(Double referenceValue) {
        this.referenceValue = referenceValue;
    }

    public feature.market.MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(feature.market.MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public void setPriceMultiplier(double priceMultiplier) {
        this.priceMultiplier = priceMultiplier;
    }

    private Instrument underlying;

    /** The underlying of an option or future; null for others. */
    public Instrument getUnderlying() {
        return underlying;
    }

    public void setUnderlying(Instrument underlying) {
        this.underlying = underlying;
    }

    public MarketData marketData() {
        return marketData;
    }

    /** The bid, ask and last of the instrument. */
    public InstrumentQuotes quotes() {
        return new InstrumentQuotes(marketData);
    }

    /** Every instrument but an unknown one is shown with market data. */
    public boolean needsMarketData() {
        // True for any instrument but null and EMPTY, even one without a symbol.
        return !isUnknown(this);
    }

    /** True for a synthetic instrument; none are served. */
    public static boolean isSynthetic(jclient.Instrument instrument) {
        return false;
    }

    /** The previous trading day's close, high, low and volume. */
    public jclient.record.Quote getPreviousDay() {
        // The argument order is close, high, low, volume.
        return new jclient.record.Quote(marketData.get(jclient.record.MarketDataUnit.PREVIOUS_CLOSE),
                marketData.get(jclient.record.MarketDataUnit.PREVIOUS_HIGH),
                marketData.get(jclient.record.MarketDataUnit.PREVIOUS_LOW),
                marketData.get(jclient.record.MarketDataUnit.PREVIOUS_VOLUME));
    }

    /** How the instrument's prices are written. */
    public PriceFormat getFormat() {
        return priceFormat;
    }

    /** Volumes are counted in units of one. */
    public double getVolumeMultiplier() {
        return 1;
    }

    /** True for an instrument hidden from its combo's legs; none is hidden. */
    public static boolean isHidden(Object instrument) {
        return false;
    }

    /** True for a halted instrument, whose cells show its status instead of a value. */
    public static boolean hasStatusLabel(Instrument instrument) {
        return instrument != null && instrument.isHalted();
    }

    /** True for a contract whose details the contract server did not give (yet). */
    public boolean hasMissingDetails() {
        // Placeholders, which have no symbol, never count as missing details.
        return !isPlaceholder(this) && !detailsLoaded;
    }

    public Instrument() {
    }

    public Instrument(String symbol, ItemType itemType, String exchange, String currency) {
        this.symbol = symbol;
        // The local symbol starts out equal to the symbol.
        this.localSymbol = symbol;
        this.itemType = itemType;
        this.exchange = exchange;
        this.currency = currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public void setLocalSymbol(String localSymbol) {
        this.localSymbol = localSymbol;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Asks the contract server for the description when there is none yet. */
    public void requestDescription() {
        if (description == null && symbol != null) {
            // Takes only the first match; with none, the description stays null and the next call
            // searches again.
            for (standin.ContractServer.Contract c : ClientContext.getInstance().getContractService().search(symbol, exchange)) {
                description = c.description;
                break;
            }
        }
    }

    /** The combo of a combo contract, null for other contracts. */
    public jcomb.Combo getCombo() {
        // Each call makes a new combo, which checks the description when asked, not when made.
        return isCombo() ? () -> description != null : null;
    }

    public ItemType getItemType() {
        return itemType;
    }

    /** The item type under the name the attributes use. */
    public ItemType getInstrumentType() {
        return itemType;
    }

    public String getExchange() {
        return exchange;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /** The instrument is its own contract. */
    public Instrument getContract() {
        return this;
    }

    public syvivio.ExchangeInfo getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(syvivio.ExchangeInfo exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public jcomb.ComboLegs getLegs() {
        return legs;
    }

    public void setLegs(jcomb.ComboLegs legs) {
        this.legs = legs;
    }

    public MarketData getMarketData() {
        return marketData;
    }

    public static boolean isUnknown(Instrument instrument) {
        return instrument == null || instrument == EMPTY;
    }

    public static boolean isUnavailable(Instrument instrument) {
        // isUnknown runs first, so null never reaches isHalted().
        return isUnknown(instrument) || instrument.isHalted();
    }

    public boolean usesMarketPrice() {
        // Only CASH contracts use the market price.
        return itemType == ItemType.CASH;
    }

    public boolean isCombo() {
        return itemType == ItemType.COMBO;
    }

    public boolean isMultiLeg() {
        // Counts legs whatever the type; isSpread also needs a combo.
        return legs.size() > 1;
    }

    public boolean isSpread() {
        return isCombo() && legs.size() > 1;
    }

    public boolean isOptionSpread() {
        if (!isSpread()) {
            return false;
        }
        // Every leg must be an option for this to be true.
        for (int i = 0; i < legs.size(); i++) {
            if (legs.get(i).getItemType() != ItemType.OPTION) {
                return false;
            }
        }
        return true;
    }

    public boolean isExchangeListed() {
        // A null exchange also counts as listed.
        return !"SMART".equals(exchange);
    }

    public boolean requiresLimit() {
        // Only bonds require a limit.
        return itemType == ItemType.BOND;
    }


    public static boolean isHalted(Instrument instrument) {
        return instrument != null && instrument.halted;
    }

    public void setHalted(boolean halted) {
        this.halted = halted;
    }

    /** The instrument whose risk an order in this one carries: its underlying; null for none. */
    public Instrument getRiskInstrument() {
        return underlying;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }


    @Override
    public String toString() {
        return symbol + "@" + exchange;
    }

    public boolean isHalted() {
        return halted;
    }

    /** The factor prices are shown with (1 for most contracts). */
    public double getPriceMultiplier() {
        return priceMultiplier;
    }

    /** True for a contract restricted from some order types; no contract is. */
    public boolean isRestricted() {
        return false;
    }

    /**
     * Initialized after marketData, displaySettings and modelStore, which receive this while spec
     * is still null.
     */
    private final InstrumentSpec spec = new InstrumentSpec();

    /** The instrument's contract specification. */
    public InstrumentSpec getSecurityInfo() {
        return spec;
    }

    public jfix.ItemType getSecurityKind() {
        return getItemType();
    }

    /** The volume-weighted average price; Double.MAX_VALUE while there is none. */
    public double getVwap() {
        return marketData.get(jclient.record.MarketDataUnit.VWAP);
    }

    public double getMultiplier() {
        return multiplier;
    }

    private int conid;
    private double multiplier = 1;
    /**
     * MAX_VALUE until a dividend is set; multiplier and priceMultiplier are separate fields, both
     * starting at 1.
     */
    private double dividend = Double.MAX_VALUE;
    private final java.util.List<jclient.record.RecordListener> recordListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The contract's id at the trading servers. */
    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public int getContractId() {
        return conid;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public ItemType getSecType() {
        return getItemType();
    }

    /** The latest known dividend; Double.MAX_VALUE until one is known. */
    public double getDividend() {
        return dividend;
    }

    public double getLatestDividend() {
        return dividend;
    }

    public void setDividend(double dividend) {
        this.dividend = dividend;
    }

    /** How orders for group accounts split this instrument: 3 by quantity. */
    public int getAllocationMode() {
        // Always 3, for every instrument.
        return 3;
    }

    public MarketData getPriceData() {
        return getMarketData();
    }

    /** Listens to the instrument's market data record; the interval is in milliseconds. */
    public void addListener(jclient.record.RecordListener listener, int intervalMillis) {
        // The interval is not used; every listener is told on each fireRecord.
        recordListeners.add(listener);
    }

    public void removeListener(jclient.record.RecordListener listener) {
        recordListeners.remove(listener);
    }

    public void fireRecord() {
        // A copy-on-write list, so listeners may remove themselves while being told.
        for (jclient.record.RecordListener listener : recordListeners) {
            listener.onRecord(this);
        }
    }

    /** The quote record of the instrument. */
    public jclient.NumberFormatter getNumberFormatter() {
        return getMarketData().getFormatter(jclient.record.KeepAlivePreference.AS_IS);
    }

    /** The last moves of the instrument's bid and ask. */
    public feature.market.TickState getTickState() {
        // Makes a new object on each call, read from the same market data.
        return new feature.market.TickState(getMarketData());
    }

    /** The instrument's quote as it is now. */
    public feature.market.MarketSnapshot getDisplaySnapshot() {
        return new feature.market.MarketSnapshot(getMarketData());
    }

    public feature.market.QuoteCapabilities getCapabilities() {
        return new feature.market.QuoteCapabilities(getMarketData());
    }

    /** The trading class: the symbol, for the contracts the stand-in serves. */
    public String getTradingClass() {
        return getSymbol();
    }

    /** Rounds prices to the contract's increments (see {@link #getRoundingContext()}). */
    public jmarketrules.PriceRounder getPriceRounder() {
        return jmarketrules.PriceRounder.INSTANCE;
    }

    public jmarketrules.IncrementRuleSet getRoundingContext() {
        return getMarketRules().getIncrementRules();
    }

    /** The key of the contract: symbol@exchange. */
    public String getKey() {
        return symbol + "@" + exchange;
    }
}
