/*
 * Builds the catalogue of order types as single instances of OrderType subclasses, and holds the
 * rules that pick which of them an order or instrument may use. The static block at the end
 * creates every constant in turn. Each constructor registers its instance under its fix string
 * when that string is non-empty. The arrays and sets that group the constants are built only after
 * all instances exist. Lookup methods turn names, fix tags, creator strings and exec-inst
 * characters back into instances, falling back to DEFAULT_TYPE or LIMIT. buildTypesFull is the
 * central filter: buildTypes, typesForInstrument and typesForOrderEditor feed it different flags
 * and then prune or replace its result, while getPrice chooses an order's price and its source by
 * type.
 */
package syvivio;

import feature.details.order.components.OrderLineFormat;
import feature.evrule.SpreadRule;

import norrivio.Attributes;
import norrivio.attribs.holder.AttributeValues;
import norrivio.attribs.holder.OrderTypeHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.Order;
import jclient.record.KeepAlivePreference;

import jcomb.ComboLeg;
import jcomb.ComboLegs;

import jfix.FixOrderState;
import jfix.ItemType;
import jfix.Permissions;

import jhmds.IndicativeRequest;

import veldaren.Titled;

import jutils.StringUtils;

import trader.common.AmountPrice$Source;
import trader.common.OrderPrice;
import trader.common.PriceHelper;
import trader.common.layoutrule.LayoutRule;
import trader.common.tag.Labels;
import trader.common.tag.Tag;
import trader.order.EditorType;
import trader.order.OrderKind;
import trader.order.Unit;

/**
 * Base class of the order types that can be offered for an order.
 */
public abstract class OrderType implements Titled {
    public static final String LIMIT_TAG = "<limit>";
    public static final String STOP_TAG = "<stop>";
    public static final String AUX_TAG = "<aux>";
    public static final String RELOFF_TAG = "<reloff>";

    /**
     * Maps fix strings to instances and is filled by the constructor. Static initializers run in
     * text order, and this initializer sits above the static block, so the map exists before the
     * first constant is constructed; declared below the block, it would still be null when the
     * first registering constructor runs.
     */
    private static final Map<String, OrderType> REGISTRY = new HashMap<>();

    /**
     * Each constant stays null until the static block assigns it, so the constructor or init() of
     * an earlier type sees every later constant as null.
     */
    public static final OrderType DEFAULT_TYPE;
    public static final OrderType MARKET;
    public static final OrderType UNDEFINED;
    public static final OrderType LIMIT;
    public static final OrderType STOP;
    public static final OrderType STOP_LIMIT;
    public static final OrderType TRAILING_STOP;
    public static final OrderType PEG_MARKET;
    public static final OrderType ICEBERG;
    public static final OrderType HIDDEN;
    public static final OrderType MIT;
    public static final OrderType LIT;
    public static final OrderType MOC;
    public static final OrderType LOC;
    public static final OrderType MOO;
    public static final OrderType PEG_PRIMARY;
    public static final OrderType PEG_MIDPOINT;
    public static final OrderType RELATIVE;
    public static final OrderType RELATIVE_LIMIT;
    public static final OrderType BLOCK;
    public static final OrderType AUCTION;
    public static final OrderType VOLATILITY;
    public static final OrderType SMART_LIMIT;
    public static final OrderType QUOTE;
    public static final OrderType PASSIVE;
    public static final OrderType NORMAL;
    public static final OrderType COMBO_MARKET;
    public static final OrderType COMBO_LIMIT;
    public static final OrderType COMBO_STOP;
    public static final OrderType COMBO_CLOSE;
    public static final OrderType SWEEP;
    public static final OrderType NON_GUARANTEED;
    public static final OrderType FOK;
    public static final OrderType MARKET_TO_LIMIT;
    public static final OrderType MARKET_IF_TOUCHED;
    public static final OrderType COMBO_RELATIVE;
    public static final OrderType COMBO_MARKET_TO_LIMIT;

    /**
     * Search order for fromFixString, fromCreatorString and fromExecInst, where the first match
     * wins. UNDEFINED, FOK, COMBO_LIMIT, COMBO_STOP, COMBO_CLOSE, COMBO_RELATIVE and
     * COMBO_MARKET_TO_LIMIT are not in it, so those lookups never return them.
     */
    private static final OrderType[] ALL_TYPES;

    /**
     * Backs isKnownType; it leaves out DEFAULT_TYPE, MARKET, UNDEFINED, NORMAL and FOK.
     */
    private static final Set<OrderType> KNOWN_SET;
    public static final OrderType[] DEFAULT_SET;
    /**
     * Whole replacement list that typesForOrderEditor installs for enabled multi-leg combo orders.
     */
    public static final OrderType[] COMBO_SET;
    /**
     * Used by buildTypesFull for new orders when the exchange info is unknown.
     */
    public static final OrderType[] VWAP_SET;
    public static final OrderType[] ATTACHED_SET;
    public static final OrderType[] SECURITY_SET;
    /**
     * Copied by defaultTypes for multi-currency new orders.
     */
    public static final OrderType[] BASE_SET;
    /**
     * The only types removeUnsupported keeps when the exec code is '3'.
     */
    private static final Set<OrderType> EXEC_SET;
    /**
     * Whitelist that buildTypesFull applies to new orders when permShortFlag is set; any type
     * outside it is dropped.
     */
    public static final Set<OrderType> ALLOWED_SET;
    private static final Set<OrderType> LIMIT_FAMILY;
    private static final Set<OrderType> ADAPTIVE_SET;
    private static final Set<OrderType> COMBO_FAMILY;
    /**
     * Holds only VOLATILITY, so isInAuctionSet is false for AUCTION itself.
     */
    private static final Set<OrderType> AUCTION_SET;

    /**
     * Set once by the constructor; fromFixString compares it, and getCreatorString returns it
     * unless a subclass overrides that method.
     */
    private String fixTag;
    public static int valueOfCalled;

    /**
     * Lets subclasses reach the shared map that fromStringOrDefault reads.
     */
    protected static Map<String, OrderType> getRegistry() {
        return REGISTRY;
    }

    public abstract String getCode();
    public abstract String getFixString();
    public abstract String getName();
    public abstract String getLongName();
    public abstract String getShortName();
    public abstract String formatPrice(Order order);

    public String getDisplayName() {
        return getName();
    }

    public String normalizeString(String s) {
        return s;
    }

    public String getPlatformTag() {
        return Labels.PLATFORM.getText();
    }

    public Tag getTag() {
        return null;
    }

    public String getExtraId() {
        return null;
    }

    /**
     * Base value '?'. fromExecInst returns the first type in ALL_TYPES whose character occurs in
     * the exec-inst string, so a type that keeps '?' matches any string that contains '?'.
     */
    public char getExecInstChar() {
        return '?';
    }

    /** Stop orders: stop, stop limit, trailing stop. */
    public boolean isStopType() {
        return this == STOP || this == STOP_LIMIT || this == TRAILING_STOP;
    }

    public boolean isTrailingType() {
        return this == TRAILING_STOP;
    }

    public boolean isAuto() {
        return false;
    }
    public boolean isHidden() {
        return false;
    }
    public boolean isAdaptive() {
        return false;
    }
    public boolean isPegged() {
        return false;
    }
    public boolean isPrimaryPeg() {
        return false;
    }

    public boolean isRelative() {
        return false;
    }
    public boolean isStopTrigger() {
        return false;
    }
    public boolean isTrailing() {
        return false;
    }
    public boolean isBlock() {
        return false;
    }
    public boolean isSweep() {
        return false;
    }
    public boolean isVolatility() {
        return false;
    }
    public boolean isAuction() {
        return false;
    }
    public boolean isCombo() {
        return false;
    }
    public boolean isPassive() {
        return false;
    }
    public boolean isOpenClose() {
        return false;
    }
    public boolean isSmart() {
        return false;
    }
    public boolean isGuaranteed() {
        return false;
    }
    public boolean isExtended() {
        return false;
    }

    public boolean matchesOrder(Order order) {
        return matches(order);
    }

    /**
     * Base version matches nothing. matchesNull calls this with a null order, so overrides must
     * accept null.
     */
    public boolean matches(Order order) {
        return false;
    }

    public boolean isDefaultRoute() {
        return true;
    }

    public OrderType getBase() {
        return this;
    }

    public boolean isSpecial() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public String getFixTag() {
        return fixTag;
    }

    protected static ClientContext clientContext() {
        return ClientContext.instance();
    }

    /**
     * getFixString() and init() are overridable calls made here, before the subclass's own field
     * initializers run, so overrides must not rely on subclass fields. A type whose fix string is
     * empty is not registered and cannot be found through fromString.
     */
    protected OrderType(String fixTag) {
        this.fixTag = fixTag;
        if (StringUtils.isNotEmpty(getFixString())) {
            getRegistry().put(getFixString(), this);
        }
        init();
    }

    /**
     * Hook run at the end of construction, after fixTag is set; empty in the base class.
     */
    void init() {}

    public static boolean isInAuctionSet(OrderType type) {
        return AUCTION_SET.contains(type);
    }

    /**
     * True for PEG_MARKET, STOP_LIMIT, COMBO_MARKET, SWEEP, MARKET_IF_TOUCHED and MARKET_TO_LIMIT;
     * LIMIT itself is not a member.
     */
    public final boolean isLimitFamily() {
        return LIMIT_FAMILY.contains(this);
    }

    /**
     * True only for COMBO_MARKET and SWEEP, from set membership rather than the overridable
     * isAdaptive.
     */
    public final boolean isAdaptiveFamily() {
        return ADAPTIVE_SET.contains(this);
    }

    public String getCreatorString() {
        return this.fixTag;
    }

    /**
     * Types that report a primary peg get the pegged layout; a null result leaves the layout
     * choice to the caller.
     */
    public LayoutRule getLayoutRule(Order order) {
        return isPrimaryPeg() ? LayoutRule.PEGGED : null;
    }

    /**
     * Same answer as isAdaptive; isValidFor and the default-route checks read it through this
     * name.
     */
    public final boolean isMarketish() {
        return isAdaptive();
    }

    public static final boolean isIcebergOrHidden(OrderType type) {
        return (type == ICEBERG || type == HIDDEN);
    }

    /**
     * True for STOP_LIMIT, TRAILING_STOP and the three combo market, limit and stop types;
     * getPrice reads the stop price for these.
     */
    public final boolean isMarketLike() {
        return (this == STOP_LIMIT || this == COMBO_MARKET || this == COMBO_LIMIT || this == COMBO_STOP || this == TRAILING_STOP);
    }

    @Override
    public final String toString() {
        return getName();
    }

    /**
     * Probes a type without an order by passing null to matches.
     */
    public final boolean matchesNull() {
        return matches((Order)null);
    }

    public static boolean isMarketOrDefault(OrderType type) {
        return type == MARKET || type == DEFAULT_TYPE;
    }

    public static boolean isAuctionOrVolatility(OrderType type) {
        return (type == AUCTION || type == VOLATILITY);
    }

    public static boolean isComboFamily(OrderType type) {
        return COMBO_FAMILY.contains(type);
    }

    public static boolean isNonGuaranteedOrLimit(OrderType type) {
        return type == NON_GUARANTEED || type == LIMIT;
    }

    /**
     * True only for DEFAULT_TYPE, LIMIT and MARKET; STOP returns false.
     */
    public boolean isMarketOrStop() {
        return this == DEFAULT_TYPE || this == LIMIT || this == MARKET;
    }

    public final boolean isCompoundKind() {
        return isCompound();
    }

    /**
     * True for LIMIT, STOP, ICEBERG and HIDDEN.
     */
    public boolean isLimitOrStop() {
        return this == LIMIT || this == STOP || isIcebergOrHidden(this);
    }

    /**
     * True for STOP_LIMIT, PEG_MARKET, RELATIVE, RELATIVE_LIMIT and TRAILING_STOP.
     */
    public final boolean isCompound() {
        return this == STOP_LIMIT || this == PEG_MARKET || this == RELATIVE || this == RELATIVE_LIMIT || this == TRAILING_STOP;
    }

    /**
     * Same five types as isCompound.
     */
    public final boolean isCompoundAlt() {
        return this == STOP_LIMIT || this == PEG_MARKET || this == RELATIVE || this == RELATIVE_LIMIT || this == TRAILING_STOP;
    }

    /**
     * True for PEG_MARKET and RELATIVE_LIMIT; PEG_MIDPOINT itself returns false.
     */
    public final boolean isPegMidpoint() {
        return this == PEG_MARKET || this == RELATIVE_LIMIT;
    }

    public final boolean isRelativeOrLimit() {
        return this == RELATIVE || this == RELATIVE_LIMIT;
    }

    /**
     * Same five types as isCompound.
     */
    public final boolean isCompoundBasic() {
        return this == STOP_LIMIT || this == PEG_MARKET || this == RELATIVE || this == RELATIVE_LIMIT || this == TRAILING_STOP;
    }

    /**
     * True for STOP_LIMIT, RELATIVE_LIMIT and TRAILING_STOP.
     */
    public final boolean isMarketOrLimitType() {
        return this == STOP_LIMIT || this == RELATIVE_LIMIT || this == TRAILING_STOP;
    }

    public final boolean isPegMarketAlt() {
        return this == PEG_MARKET || this == RELATIVE_LIMIT;
    }

    public final boolean isRelativeAlt() {
        return this == RELATIVE || this == RELATIVE_LIMIT;
    }

    /**
     * getPrice returns OrderPrice.NONE for these six types, unless the instrument uses market
     * price.
     */
    public final boolean isSpecialLimit() {
        return this == RELATIVE || this == RELATIVE_LIMIT || this == MARKET_TO_LIMIT || this == MARKET_IF_TOUCHED || this == COMBO_RELATIVE || this == COMBO_MARKET_TO_LIMIT;
    }

    /**
     * Union of the five compound types and the six special-limit types; RELATIVE and
     * RELATIVE_LIMIT are in both, so nine types in all.
     */
    public final boolean isNonStandard() {
        return isBasicCompound() || isSpecialLimit();
    }

    private boolean isBasicCompound() {
        return this == STOP_LIMIT || this == PEG_MARKET || this == RELATIVE || this == RELATIVE_LIMIT || this == TRAILING_STOP;
    }

    public boolean isIcebergLike() {
        return this == LIMIT || this == ICEBERG || this == HIDDEN;
    }

    public final boolean isHiddenOrStop() {
        return (this.isAdaptive() || this.isStopTrigger());
    }

    /**
     * Adaptive types answer with isPegged; all others need both isStopTrigger and isTrailing. For
     * example, a non-adaptive type that triggers but does not trail returns false.
     */
    public final boolean isTriggerCheck() {
        return isAdaptive() ? isPegged() : isStopTrigger() && isTrailing();
    }

    /**
     * Besides the four named constants and COMBO_MARKET, any instance whose class is
     * COMBO_MARKET's class or a subclass of it returns true.
     */
    public boolean isSameKind() {
        return this == STOP_LIMIT
                || this == PEG_MARKET
                || this == COMBO_MARKET
                || this == SWEEP
                || this == TRAILING_STOP
                || COMBO_MARKET.getClass().isAssignableFrom(this.getClass()) ;
    }

    /**
     * && binds before ||, so every type other than PEG_MARKET needs both isMarketish and exchange
     * permission.
     */
    public final boolean isValidFor(String exchange) {
        // PEG_MARKET passes without asking the exchange permissions
        return this == PEG_MARKET || this.isMarketish() && Permissions.allowsExchange(exchange);
    }

    /**
     * Picks one branch by type. Each branch supplies a price and the source that labels it, or a
     * ready-made OrderPrice.NONE.
     */
    public final OrderPrice getPrice(Order order) {
        // Keeps MAX_VALUE and the UNKNOWN source for a type that no branch matches.
        double price = Double.MAX_VALUE;
        AmountPrice$Source amountPriceSource = AmountPrice$Source.UNKNOWN;
        OrderPrice cachedPrice = null;

        // Checked before the type, so any type on an instrument that uses market price takes the
        // quote price.
        if ((order.getInstrument() != null) && order.getInstrument().usesMarketPrice()) {
            price = order.getQuote().getPrice();
            amountPriceSource = AmountPrice$Source.MARKET_PRICE;
        } else if (this == LIMIT || this == SWEEP || this == PEG_MIDPOINT) {
            price = PriceHelper.getLimitPrice(order);
            amountPriceSource = AmountPrice$Source.LIMIT_PRICE;
        } else if (isMarketLike() || this == PEG_MARKET) {
            price = order.getStopPrice();
            // One branch serves both stop and trigger orders; the overridable isStopTrigger
            // decides which source label the stop price carries.
            amountPriceSource = isStopTrigger() ? AmountPrice$Source.TRIGGER_PRICE : AmountPrice$Source.STOP_PRICE;
        } else if (isSpecialLimit()) {
            cachedPrice = OrderPrice.NONE;
        } else if (isAuctionOrVolatility(this)) {
            price = order.getAuxPrice();
            amountPriceSource = AmountPrice$Source.AUX_PRICE;
        } else if (this == STOP || this == PASSIVE || this == SMART_LIMIT ||
                this == LIT || this == MOC || this == PEG_PRIMARY || this == QUOTE || isIcebergOrHidden(this) || this == MIT || this == LOC || this == NON_GUARANTEED) {
            // For these types the price comes from indicative market data and may stay MAX_VALUE
            // when none is found.
            price = getIndicativePrice(order);
            amountPriceSource = AmountPrice$Source.MARKET_PRICE;
        } else if (this == UNDEFINED) {
            cachedPrice = OrderPrice.NONE;
        } else {
            // DEFAULT_TYPE, MARKET, MOO, BLOCK, NORMAL, FOK and COMBO_CLOSE reach this branch and
            // yield MAX_VALUE with the UNKNOWN source.
            StringUtils.logWarning("Unexpected order type:" + this);
        }

        // A set cachedPrice wins; otherwise a new OrderPrice is built from the instrument, the
        // price and its source.
        return (cachedPrice != null) ? cachedPrice : OrderPrice.of(order.getInstrument(), price, amountPriceSource);
    }

    /**
     * Returns MAX_VALUE when the instrument is unavailable, when its indicative instrument is
     * unknown, or when that instrument's market data is empty.
     */
    private double getIndicativePrice(Order order) {
        double price = Double.MAX_VALUE;

        if (!Instrument.isUnavailable(order.getInstrument())) {
            NumberFormatter ec = order.getInstrument().getMarketData().get(KeepAlivePreference.AS_IS);
            // A combo carries its own indicative value, so no resolution step is needed.
            if (order.getInstrument().isCombo()) {
                price = ec.getIndicative().getValue();
            } else {
                // resolve the instrument that carries the indicative data
                IndicativeRequest id = new IndicativeRequest(order.getInstrument());
                // The resolver stores its answer in the request object, which getResult then
                // reads.
                clientContext().getMarketDataService().getIndicativeResolver().resolve(order.getInstrument(), id);
                Instrument indicativeInstrument = id.getResult();
                if (Instrument.isUnknown(indicativeInstrument)) {
                    StringUtils.logWarning("Indicative data ec is not known for " + order.getInstrument());
                } else {
                    ec = indicativeInstrument.getMarketData().get(KeepAlivePreference.AS_IS);
                    if (!NumberFormatter.isEmpty(ec)) {
                        price = ec.getLastPrice();
                    }
                }
            }
        }

        return price;
    }

    /**
     * Compares by identity and returns false for an empty array.
     */
    public static boolean containsType(OrderType[] orderTypes, OrderType type) {
        for (int i = 0; i < orderTypes.length; i++) {
            if (orderTypes[i] == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get OrderType from string.
     *
     * @param name Name of the OrderType.
     * @return OrderType
     */
    public static OrderType fromString(String name) {
        return fromStringOrDefault(name, false);
    }

    /**
     * Resolution order: null gives DEFAULT_TYPE; the exact display name of UNDEFINED gives
     * UNDEFINED; otherwise the registry is used. Any miss also gives DEFAULT_TYPE.
     */
    public static OrderType fromStringOrDefault(String name, boolean mustDeserialise) {
        if (name == null) {
            return DEFAULT_TYPE;
        }

        if (name.equals(UNDEFINED.toString())) {
            return UNDEFINED;
        }

        // The name is upper-cased before lookup, so only registry keys stored in upper case can
        // match; "limit" and "LIMIT" resolve alike only if the key is "LIMIT".
        OrderType type = getRegistry().get(name.toUpperCase());

        // mustDeserialise only suppresses the error log; the DEFAULT_TYPE fallback is the same
        // either way.
        if (null == type && !mustDeserialise) {
            StringUtils.logError("Null error type from " + name);
        }

        return type != null ? type : DEFAULT_TYPE;
    }

    /**
     * Get OrderType from fix-string.
     *
     * @param fixString String from the fix protocol defining the OrderType.
     * @return OrderType
     */
    public static OrderType fromFixString(String fixString) {
        // Linear scan over ALL_TYPES; an unmatched string logs an error and yields LIMIT, not
        // DEFAULT_TYPE.
        for (int i = 0; i < ALL_TYPES.length; i++) {
            if (ALL_TYPES[i].fixTag.equals(fixString)) {
                return ALL_TYPES[i];
            }
        }

        StringUtils.logError("Error: Can't find order type with fix string [" + fixString + "]");
        return OrderType.LIMIT;
    }

    /**
     * Get OrderType from OrderCreator string.
     */
    public static OrderType fromCreatorString(String orderCreatorString) {
        // Matches getCreatorString, which is the fix tag unless overridden, so by default this
        // finds the same type as fromFixString.
        for (int i = 0; i < ALL_TYPES.length; i++) {
            if (ALL_TYPES[i].getCreatorString().equals(orderCreatorString)) {
                return ALL_TYPES[i];
            }
        }

        StringUtils.logError("Error: Can't find order type with ordercreator order type string [" + orderCreatorString + "]");

        return OrderType.LIMIT;
    }


    /**
     * Get OrderType from exec inst string.
     */
    public static OrderType fromExecInst(String execInst) {

        // Tests whether each type's exec-inst character appears anywhere in the string; array
        // order decides among several matches, and no match logs an error and yields LIMIT.
        for (int i = 0; i < ALL_TYPES.length; i++) {
            if (execInst.indexOf(ALL_TYPES[i].getExecInstChar()) != -1) {
                return ALL_TYPES[i];
            }
        }

        StringUtils.logError("Error: Can't find order type with exec inst " + execInst);
        return OrderType.LIMIT;
    }

    public static OrderTypeList buildTypes(ExchangeInfo exchangeInfo, String algoName, ItemType groupType,
            FixOrderState orderState, char ocType, String exchange, OrderType defaultOrderType, boolean autoAvailable) {
        // Convenience form with all short-selling options off.
        return buildTypesExtended(exchangeInfo, algoName, groupType, orderState, ocType, exchange, defaultOrderType, autoAvailable, false, false, false);
    }

    public static OrderTypeList buildTypesExtended(ExchangeInfo exchangeInfo, String algoName, ItemType groupType,
            FixOrderState orderState, char ocType, String exchange, OrderType defaultOrderType, boolean autoAvailable,
            boolean shortable, boolean applyShortable, boolean applyPermShortable) {
        // Arguments are positional: shortable becomes isShortOrder, applyShortable becomes
        // checkPermissionsFlag and applyPermShortable becomes permShortFlag; DEFAULT_TYPE as the
        // initial type avoids the LIMIT shortcut.
        return buildTypesFull(exchangeInfo, algoName, groupType, orderState, ocType, exchange, defaultOrderType, autoAvailable,
                OrderType.DEFAULT_TYPE, false, false, shortable, applyShortable, applyPermShortable, false);
    }

    /**
     * Get list of OrderType for an Instrument.
     *
     * @param instr Instrument
     * @return OrderTypeList
     */
    public static OrderTypeList typesForInstrument(Instrument instr) {
        // Always builds as a new order with exec code '0' and every short flag off, using the
        // instrument's route as the account.
        return buildTypesFull(instr.getExchangeInfo(), instr.getRoute(), instr.getItemType(),
                FixOrderState.NEW, '0', instr.getExchange(), OrderType.DEFAULT_TYPE, isEligibleForAuto(instr), OrderType.DEFAULT_TYPE, false, false, false, false, false, false);
    }

    /**
     * Gets the guaranteed order types suitable for an Instrument, optionally with a <b>Default</b> prepended.
     *
     * @param instrument the Instrument
     * @param guaranteed <code>true</code> if the Default order type is to be prepended, <code>false</code> otherwise
     * @return OrderTypeList of the guaranteed order types
     */
    public static OrderTypeList typesForInstrumentWithDefault(Instrument instrument, boolean guaranteed) {
        OrderTypeList orderTypes = typesForInstrument(instrument);

        // Guards a null result so the filtering below always has a list.
        if (orderTypes == null) {
            orderTypes = new OrderTypeList();
        }

        // Removing through the iterator keeps the scan valid while the list shrinks; only
        // guaranteed types remain.
        for (Iterator i = orderTypes.iterator(); i.hasNext();) {
            OrderType t = (OrderType)i.next();

            if (!t.isGuaranteed()) {
                i.remove();
            }
        }

        // The flag only decides whether DEFAULT_TYPE is prepended at index 0; the guaranteed
        // filter above runs in either case.
        if (guaranteed) {
            orderTypes.insertElementAt(OrderType.DEFAULT_TYPE, 0);
        }

        return orderTypes;
    }

    /**
     * Get list of OrderType for an Order.
     *
     * @param order Order
     * @param orderAttributes Attributes
     * @return OrderTypeList
     */
    public static OrderTypeList typesForOrder(Order order, Attributes orderAttributes) {
        return typesForOrderEditor(order, orderAttributes, EditorType.DEFAULT);
    }

    /**
     * Get list of OrderType for an Order, given the context of the editor in which it's selected
     *
     * @param order Order
     * @param orderAttributes Attributes
     * @param editorType usage context of the selector
     * @return list of OrderTypes
     */
    public static OrderTypeList typesForOrderEditor(Order order, Attributes orderAttributes, EditorType editorType) {
        // Builds the base list with buildTypesFull and then applies later overrides in a fixed
        // order, where each later step can replace the work of an earlier one. A null order gives
        // null.
        if (order == null) {
            return null;
        }

        final Instrument instrument = order.getInstrument();
        final String account = AttributeValues.getRoute(order, orderAttributes);
        // Restricted orders or permission-restricted ones narrow new-order types to ALLOWED_SET in
        // buildTypesFull.
        boolean shortable = (order.getKind() == OrderKind.RESTRICTED) || order.isPermissionRestricted();

        // Short-sale kind makes buildTypesFull drop RELATIVE_LIMIT and MARKET_IF_TOUCHED.
        boolean short_order_applicable = (order.getKind() == OrderKind.SHORT_SALE);

        final ExchangeInfo exchangeInfo = order.getExchangeInfo(account);

        // The order's current type is the type kept for submitted orders, and its initial type
        // triggers the LIMIT shortcut when it is LIMIT.
        OrderTypeList orderTypes = buildTypesFull(exchangeInfo, account, instrument.getItemType(),
                order.getState(), AttributeValues.getOcType(order, orderAttributes), instrument.getExchange(), order.getOrderType(), isEligibleForAuto(instrument),
                order.getInitialType(), order.isMultiCurrency(), order.isShortRestricted(), order.isShortOrder(), short_order_applicable, shortable, OrderKind.isEligible(order));

        if (orderTypes != null) {
            removeUnsupported(orderTypes, AttributeValues.getOcType(order, orderAttributes));

            // LOC stays only for SMART or VWAP routes, and not in simulation
            if (orderTypes.contains(LOC)) {
                // Evaluated only when LOC is present, so the environment is read only in that
                // case.
                final boolean simulationEnabled = order.getEnvironment().isSimulation();
                if (!("SMART".equals(account) || "VWAP".equals(account)) || simulationEnabled) {
                    orderTypes.remove(LOC);
                }
            }


            // Keeps only types that also appear in the instrument's guaranteed list, so a type the
            // instrument does not guarantee is removed here.
            if (order.isInstrumentBound()) {
                OrderTypeList forInstrument = typesForInstrumentWithDefault(order.getInstrument(), false);

                for (Iterator iterator = orderTypes.iterator(); iterator.hasNext(); ) {
                    if (!forInstrument.contains((OrderType) iterator.next())) {
                        iterator.remove();
                    }
                }
            }

            // Enabled combo settings on a native or exchange-listed multi-leg instrument replace
            // the whole list with COMBO_SET.
            if (order.getInstrument().isMultiLeg() && order.getComboSettings().isEnabled()
                    && (order.getInstrument().getLegs().isNative() || order.getInstrument().isExchangeListed())) {
                orderTypes.removeAllElements();
                for (int i = 0; i < COMBO_SET.length; i++) {
                    orderTypes.add(COMBO_SET[i]);
                }
            }

            // Runs after the combo step, so a short sale or limited order ends with exactly LIMIT
            // and STOP even on a combo.
            if (order.isShortSale() || order.getKind() == OrderKind.LIMITED) {
                orderTypes.removeAllElements();
                orderTypes.add(OrderType.LIMIT);
                orderTypes.add(OrderType.STOP);
            }

            // When the instrument requires a limit and LIMIT is missing, LIMIT is appended at the
            // end; otherwise the list is left as is.
            if (!order.getInstrument().requiresLimit() || orderTypes.contains(LIMIT)) {
                // nothing to do
            } else {
                orderTypes.add(LIMIT);
            }
        }

        // Only the order-entry editor adds attached strategies. The extended copy is adopted only
        // if it still contains the order's selected type; otherwise the plain list is returned.
        if (editorType == EditorType.ORDER_ENTRY && orderTypes != null) {
            AttachedOrderStrategy attached = AttachedOrderStrategy.getStrategy(order);
            if (attached != null) {
                OrderTypeList newOrderTypes = new OrderTypeList();
                newOrderTypes.addAll(orderTypes);
                newOrderTypes.addStrategy(attached);
                if (newOrderTypes.contains(AttributeValues.getOrderType(order, orderAttributes))) {
                    orderTypes = newOrderTypes;
                }
            }
        }

        return orderTypes;
    }

    /**
     * Get list of basic OrderType normally supported for an Order.
     *
     * @param order Order
     * @param orderAttributes Attributes
     * @return OrderTypeList
     */
    public static OrderTypeList basicTypesForOrder(Order order, Attributes orderAttributes) {
        // DEFAULT_TYPE always comes first; the compound types follow in a fixed order, and only
        // when the exchange publishes order-type info.
        OrderTypeList orderTypes = new OrderTypeList();
        orderTypes.add(OrderType.DEFAULT_TYPE);  // add default order type
        ExchangeInfo exchangeInfo = order.getExchangeInfo(AttributeValues.getRoute(order, orderAttributes));

        if (exchangeInfo.hasOrderTypeInfo()) {
            // add basic order types based on the info
            if (exchangeInfo.supportsStopLimit()) orderTypes.add(STOP_LIMIT);
            if (exchangeInfo.supportsPegMarket()) orderTypes.add(PEG_MARKET);
            if (exchangeInfo.supportsRelative()) orderTypes.add(RELATIVE);
            if (exchangeInfo.supportsRelativeLimit()) orderTypes.add(RELATIVE_LIMIT);
            if (exchangeInfo.supportsTrailingStop()) orderTypes.add(TRAILING_STOP);
        }

        return orderTypes;
    }

    /**
     * Get the list of default OrderType.
     */
    private static OrderTypeList defaultTypes() {
        // Returns a fresh list, so callers can edit it without touching BASE_SET; the result is
        // LIMIT, STOP.
        OrderTypeList orderTypes = new OrderTypeList();
        for (int i = 0; i < BASE_SET.length; i++) {
            orderTypes.add(BASE_SET[i]);
        }
        return orderTypes;
    }

    /**
     * Two early exits come first. Then the order state picks a starting list, and combo,
     * trailing-stop and volatility rules adjust it. States that are neither new nor submitted
     * return null.
     */
    private static OrderTypeList buildTypesFull(
            ExchangeInfo exchangeInfo,
            String account,
            ItemType groupType,
            FixOrderState orderState,
            char ocType,
            String exchange,
            OrderType defaultOrderType,
            boolean checkAutoFlag,
            OrderType type,
            boolean isMultiCurrency,
            boolean shortFlag,
            boolean isShortOrder,
            boolean checkPermissionsFlag,
            boolean permShortFlag,
            boolean shortFlagInitially) {

        // A short-restricted order gets only LIMIT and skips every later rule.
        if (shortFlag) {
            OrderTypeList orderTypes = new OrderTypeList();
            orderTypes.add(LIMIT);
            return orderTypes;
        }

        // An order that started as LIMIT gets LIMIT, ICEBERG and, on a known exchange that
        // supports it, HIDDEN; it also skips the trailing-stop and volatility removals below.
        if (type == LIMIT) {
            OrderTypeList orderTypes = new OrderTypeList();
            orderTypes.add(LIMIT);
            orderTypes.add(ICEBERG);
            if (!ExchangeInfo.isUnknown(exchangeInfo)) {
                if (exchangeInfo.supports(HIDDEN)) {
                    orderTypes.add(HIDDEN);
                }
            }
            return orderTypes;
        }

        OrderTypeList orderTypes = null;

        if (orderState == FixOrderState.NEW) {
            // Multi-currency takes priority over the exec code; the result is LIMIT, STOP.
            if (isMultiCurrency) {
                orderTypes = defaultTypes();
            } else if (ocType == '2') {
                orderTypes = new OrderTypeList();
                if (!ExchangeInfo.isUnknown(exchangeInfo)) {
                    if (exchangeInfo.supportsStop()) {
                        orderTypes.add(STOP);
                    }

                    if (exchangeInfo.supportsLimit()) {
                        orderTypes.add(LIMIT);
                    }
                } else {
                    orderTypes.add(STOP);
                    orderTypes.add(LIMIT);
                }
            } else if (ocType == '8') {
                orderTypes = new OrderTypeList();
                // Smart routing offers SMART_LIMIT alone; other accounts get STOP and LIMIT.
                if (OrderTypeHolder.isSmartRouted(account)) {
                    orderTypes.add(SMART_LIMIT);
                } else {
                    orderTypes.add(STOP);
                    orderTypes.add(LIMIT);
                }
            } else if (ExchangeInfo.isUnknown(exchangeInfo)) {
                orderTypes = new OrderTypeList();
                // An unknown exchange falls back to VWAP_SET, and LOC is added only for the VWAP
                // account.
                for (int i = 0; i < VWAP_SET.length; i++) {
                    orderTypes.add(VWAP_SET[i]);
                }
                if ("VWAP".equals(account)) {
                    orderTypes.add(LOC);
                }
            } else {
                OrderTypeList ex_order_types = exchangeInfo.getOrderTypes();
                // Cloned so the edits below never change the exchange's own list.
                orderTypes = (OrderTypeList) ex_order_types.clone(); // respect those order types permitted by this market
                // An exchange with no types for a cash item still offers STOP.
                if (orderTypes.isEmpty() && ItemType.CASH == groupType) {
                    orderTypes.add(STOP);
                }

                // LOC is removed when the exchange name is non-empty and lacks "VWAP". With an
                // empty or VWAP exchange it is added if absent, except for cash items.
                if (StringUtils.isNotEmpty(exchange) && exchange.indexOf("VWAP") == -1) {
                    orderTypes.remove(LOC);
                } else if (!orderTypes.contains(LOC)
                        && ItemType.CASH != groupType) {
                    orderTypes.add(LOC);
                }

                // On the SMART account AUCTION survives only when the exchange name contains PHLX
                // or BOX; a null exchange keeps it.
                if (account.equals("SMART")) {
                    if ((exchange != null) && exchange.indexOf("PHLX") < 0 && exchange.indexOf("BOX") < 0) {
                        orderTypes.remove(AUCTION);
                    }
                }
            }

            // Without auto eligibility NON_GUARANTEED is dropped.
            if (!checkAutoFlag) {
                if (orderTypes.contains(NON_GUARANTEED)) {
                    orderTypes.remove(NON_GUARANTEED);
                }
            }

            // The short-sale kind removes RELATIVE_LIMIT and MARKET_IF_TOUCHED.
            if (checkPermissionsFlag) {
                orderTypes.remove(RELATIVE_LIMIT);
                orderTypes.remove(MARKET_IF_TOUCHED);
            }

            // Iterator removal is used so the list can shrink during the scan.
            if (permShortFlag) {
                for (Iterator j = orderTypes.iterator(); j.hasNext(); ) {
                    if (!ALLOWED_SET.contains((OrderType)j.next())) {
                        j.remove();
                    }
                }
            }

        } else if (orderState.isSubmitted()) {
            // order is submitted, so re-use the incoming type
            orderTypes = new OrderTypeList();
            // The order's current type always stays first.
            orderTypes.add(defaultOrderType);
            // Pegged-market, iceberg and hidden orders can also switch back to LIMIT.
            if (defaultOrderType == PEG_MARKET || isIcebergOrHidden(defaultOrderType)) {
                orderTypes.add(LIMIT);
            }

            // LIMIT and STOP_LIMIT orders may switch to STOP when the exchange supports it, but
            // short orders may not.
            if ((defaultOrderType == LIMIT || defaultOrderType == STOP_LIMIT) && exchangeInfo.supports(STOP)) {
                if (!isShortOrder) {
                    orderTypes.add(STOP);
                }
            }

            if (defaultOrderType == LIMIT && exchangeInfo.supports(ICEBERG)) {
                orderTypes.add(ICEBERG);
            }
        }

        // Null from an unhandled state skips every rule below. For combos, COMBO_MARKET becomes
        // COMBO_LIMIT (when allowed, or when exchange info is null) plus COMBO_STOP.
        if ((orderTypes != null) && (groupType == ItemType.COMBO)) {
            // COMBO_MARKET is replaced by COMBO_LIMIT and COMBO_STOP
            if (orderTypes.contains(COMBO_MARKET)) {
                orderTypes.remove(COMBO_MARKET);
                if (exchangeInfo != null) {
                    if (exchangeInfo.allowsComboLimit()) {
                        orderTypes.add(COMBO_LIMIT);
                    }
                    orderTypes.add(COMBO_STOP);
                } else {
                    orderTypes.add(COMBO_LIMIT);
                    orderTypes.add(COMBO_STOP);
                }
            }

            // On the SMART account with the feature on, a new order always gets COMBO_CLOSE, while
            // a submitted one gets it only if its base type is already listed.
            if (clientContext().getFeatures().isComboCloseEnabled() && "SMART".equals(account)) {
                if (orderState.isSubmitted()) {
                    // order is submitted, so re-use the incoming type
                    if (orderTypes.contains(COMBO_CLOSE.getBase())) {
                        orderTypes.add(COMBO_CLOSE);
                    }
                } else {
                    orderTypes.add(COMBO_CLOSE);
                }
            }
        }

        // Combo rule applied to MARKET_TO_LIMIT: COMBO_RELATIVE joins only when combo limits are
        // allowed or exchange info is null, and COMBO_MARKET_TO_LIMIT always joins.
        if ((orderTypes != null) && orderTypes.contains(MARKET_TO_LIMIT)
                && (groupType == ItemType.COMBO)) {
            // MARKET_TO_LIMIT is replaced by COMBO_RELATIVE and COMBO_MARKET_TO_LIMIT
            orderTypes.remove(MARKET_TO_LIMIT);
            if (exchangeInfo != null) {
                if (exchangeInfo.allowsComboLimit()) {
                    orderTypes.add(COMBO_RELATIVE);
                }
                orderTypes.add(COMBO_MARKET_TO_LIMIT);
            } else {
                orderTypes.add(COMBO_RELATIVE);
                orderTypes.add(COMBO_MARKET_TO_LIMIT);
            }
        }

        if (null != orderTypes) {
            // Trailing stops are removed when the feature is off.
            if (!clientContext().getFeatures().isTrailingStopEnabled()) {
                orderTypes.remove(TRAILING_STOP);
            }
        }

        // VOLATILITY is removed unless shortFlagInitially is set.
        if (shortFlagInitially || (orderTypes == null)) {
            // do nothing intentionally.
        } else {
            orderTypes.remove(VOLATILITY);
        }

        return orderTypes;
    }

    /**
     * Any known instrument (or its known risk instrument) that matches SpreadRule is excluded from
     * auto, as are expired and halted ones.
     */
    public static boolean isEligibleForAuto(Instrument instrument) {
        boolean spread_can_trade_volat = false;
        if (!Instrument.isUnknown(instrument)) {
            spread_can_trade_volat = SpreadRule.appliesTo(instrument);
            if (!spread_can_trade_volat) {
                Instrument fe_risk_in = instrument.getRiskInstrument();
                if (!Instrument.isUnknown(fe_risk_in))
                    spread_can_trade_volat = SpreadRule.appliesTo(fe_risk_in);
            }
        }

        // && binds before ||, so the last clause reads: item type supports auto, or the instrument
        // is an option spread whose legs all pass hasVolatilityLegs.
        return !Instrument.isUnknown(instrument)
                && !instrument.isExpired()
                && !instrument.isHalted()
                && !spread_can_trade_volat
                && (instrument.getItemType().supportsAuto() || instrument.isSpread() && instrument.isOptionSpread() && hasVolatilityLegs(instrument));
    }

    /**
     * @param instrument the Instrument
     * @return true if all legs and the instrument support VOLAT
     */
    private static boolean hasVolatilityLegs(Instrument instrument) {
        // Each leg must share one underlying and one item type, be in USD, support auto and list
        // the VOLAT exchange; any failure returns false at once. With zero legs only the
        // instrument's own VOLAT check decides.
        ComboLegs e = instrument.getLegs();
        String ul = null;
        ItemType fxt = null;
        for (int i = 0; i < e.size(); ++i) {
            ComboLeg leg = e.get(i);
            if (ul == null) {
                ul = leg.getUnderlying();
            } else if (!StringUtils.areEqual(ul, leg.getUnderlying())) {
                // mixed underlyings are not allowed
                return false;
            }

            if (!"USD".equals(leg.getCurrency())) {
                return false;
            }

            if (!leg.getItemType().supportsAuto()) {
                return false;
            }

            if (fxt == null) {
                fxt = leg.getItemType();
            } else if (fxt != leg.getItemType()) {
                // mixed item types are not allowed
                return false;
            }

            // Exchange info is looked up per leg from its symbol, local symbol, expiry, item type
            // and currency.
            if (!ClientContext.instance().getExchangeInfo(leg.getSymbol(), leg.getLocalSymbol(), leg.getContract().getExpiry(), leg.getItemType(), leg.getCurrency(), null).hasExchange("VOLAT")) {
                return false;
            }
        }

        return instrument.getExchangeInfo().hasExchange("VOLAT");
    }

    /**
     * Remove unsupported order types
     *
     * @param orderTypes OrderTypeList of order types
     * @param exec_can execution can types
     */
    public static void removeUnsupported(OrderTypeList orderTypes, char exec_can) {
        // Only exec code '3' filters anything. The loop runs backwards so that removing by index
        // does not shift unvisited elements; for example, after index 4 is removed, index 3 still
        // holds the element it held before.
        if ('3' == exec_can) {
            for (int i = orderTypes.size() - 1; i >= 0; --i) {
                if (!EXEC_SET.contains(orderTypes.get(i))) {
                    orderTypes.remove(i);
                }
            }
        }
    }

    /**
     * Blank Format
     *
     * @param order Order
     * @return <code>"% "</code> for percent units, otherwise a blank space.
     */
    protected String getBlankFormat(Order order) {
        return order.getSize().getUnit() == Unit.PERCENT ? "% " : " ";
    }

    /**
     * LONG format uses the long name; every other format, including null, uses the short one.
     */
    public String getLineText(OrderLineFormat format) {
        if (format == OrderLineFormat.LONG) {
            return getLongName();
        }

        return getName();
    }

    /**
     * A null type is never known.
     */
    public static boolean isKnownType(OrderType type) {
        return (type != null) && KNOWN_SET.contains(type);
    }

    static {
        // Constants are created one by one in this order, each registering itself in REGISTRY, and
        // every grouping below is built only after the last instance exists, so no array or set
        // holds a null.
        DEFAULT_TYPE = new DefaultOrderType();
        MARKET = new MarketOrderType();
        UNDEFINED = new UndefinedOrderType();
        LIMIT = new LimitOrderType();
        STOP = new StopOrderType();
        STOP_LIMIT = new StopLimitOrderType();
        TRAILING_STOP = new TrailingStopOrderType();
        PEG_MARKET = new PegMarketOrderType();
        ICEBERG = new IcebergOrderType();
        HIDDEN = new HiddenOrderType();
        MIT = new MitOrderType();
        LIT = new LitOrderType();
        MOC = new MocOrderType();
        LOC = new LocOrderType();
        MOO = new MooOrderType();
        PEG_PRIMARY = new PegPrimaryOrderType();
        PEG_MIDPOINT = new PegMidpointOrderType();
        RELATIVE = new RelativeOrderType();
        RELATIVE_LIMIT = new RelativeLimitOrderType();
        BLOCK = new BlockOrderType();
        AUCTION = new AuctionOrderType();
        VOLATILITY = new VolatilityOrderType();
        SMART_LIMIT = new SmartLimitOrderType();
        QUOTE = new QuoteOrderType();
        PASSIVE = new PassiveOrderType();
        NORMAL = new NormalOrderType();
        COMBO_MARKET = new ComboMarketOrderType();
        COMBO_LIMIT = new ComboLimitOrderType();
        COMBO_STOP = new ComboStopOrderType();
        COMBO_CLOSE = new ComboCloseOrderType();
        SWEEP = new SweepOrderType();
        NON_GUARANTEED = new NonGuaranteedOrderType();
        FOK = new FokOrderType();
        MARKET_TO_LIMIT = new MarketToLimitOrderType();
        MARKET_IF_TOUCHED = new MarketIfTouchedOrderType();
        COMBO_RELATIVE = new ComboRelativeOrderType();
        COMBO_MARKET_TO_LIMIT = new ComboMarketToLimitOrderType();
        // The order of this array sets lookup priority in fromFixString, fromCreatorString and
        // fromExecInst.
        ALL_TYPES = new OrderType[]{DEFAULT_TYPE, MARKET, LIMIT, STOP, SMART_LIMIT, QUOTE, PASSIVE, STOP_LIMIT,
                COMBO_MARKET, PEG_MARKET, SWEEP, RELATIVE, RELATIVE_LIMIT, MARKET_TO_LIMIT, MARKET_IF_TOUCHED,
                ICEBERG, HIDDEN, MIT, LIT, MOC, AUCTION, VOLATILITY, LOC, PEG_PRIMARY, PEG_MIDPOINT, NON_GUARANTEED,
                BLOCK, MOO, NORMAL, TRAILING_STOP};
        KNOWN_SET = StringUtils.asSet(new OrderType[]{LIMIT, STOP,
                STOP_LIMIT, TRAILING_STOP, PEG_MARKET, ICEBERG, HIDDEN, MIT, LIT, MOC, LOC, MOO, PEG_PRIMARY, PEG_MIDPOINT,
                RELATIVE, RELATIVE_LIMIT, BLOCK, AUCTION, VOLATILITY, SMART_LIMIT, QUOTE, PASSIVE, COMBO_MARKET, COMBO_LIMIT,
                COMBO_STOP, COMBO_CLOSE, SWEEP, NON_GUARANTEED, MARKET_TO_LIMIT, MARKET_IF_TOUCHED, COMBO_RELATIVE,
                COMBO_MARKET_TO_LIMIT});
        DEFAULT_SET = new OrderType[]{MARKET, LIMIT, STOP, SMART_LIMIT, QUOTE, PASSIVE, STOP_LIMIT, PEG_MARKET,
            TRAILING_STOP, COMBO_MARKET, SWEEP, RELATIVE, RELATIVE_LIMIT, MARKET_TO_LIMIT, MARKET_IF_TOUCHED, ICEBERG,
            HIDDEN, MIT, LIT, MOC, AUCTION, LOC, PEG_PRIMARY, PEG_MIDPOINT, NON_GUARANTEED, VOLATILITY};
        COMBO_SET = new OrderType[]{COMBO_LIMIT, COMBO_STOP};
        VWAP_SET = new OrderType[]{LIMIT, STOP, PASSIVE, STOP_LIMIT, PEG_MARKET, TRAILING_STOP, COMBO_MARKET,
                SWEEP, RELATIVE, RELATIVE_LIMIT, MARKET_TO_LIMIT, MARKET_IF_TOUCHED, ICEBERG, HIDDEN, NON_GUARANTEED};
        ATTACHED_SET = new OrderType[]{DEFAULT_TYPE,
            STOP_LIMIT, PEG_MARKET, RELATIVE, RELATIVE_LIMIT, TRAILING_STOP,
        };
        SECURITY_SET = new OrderType[]{DEFAULT_TYPE, LIMIT, ICEBERG, HIDDEN};
        BASE_SET = new OrderType[]{LIMIT, STOP};
        // asSet builds a set from each array; membership tests use the types' equals, which the
        // base class does not override.
        EXEC_SET = StringUtils.asSet(new OrderType[]{LIMIT, OrderType.STOP, OrderType.ICEBERG, OrderType.HIDDEN, OrderType.MOC, OrderType.LOC, OrderType.NON_GUARANTEED, OrderType.AUCTION});
        ALLOWED_SET = StringUtils.asSet(new OrderType[]{LIMIT, STOP, SMART_LIMIT, PASSIVE, STOP_LIMIT, PEG_MARKET, RELATIVE, PEG_PRIMARY, PEG_MIDPOINT, ICEBERG, HIDDEN});
        LIMIT_FAMILY = StringUtils.asSet(new OrderType[]{PEG_MARKET, STOP_LIMIT, COMBO_MARKET, SWEEP, MARKET_IF_TOUCHED, MARKET_TO_LIMIT});
        ADAPTIVE_SET = StringUtils.asSet(new OrderType[]{COMBO_MARKET, SWEEP});
        COMBO_FAMILY = StringUtils.asSet(new OrderType[]{COMBO_LIMIT, COMBO_STOP, COMBO_CLOSE, COMBO_MARKET});
        AUCTION_SET = StringUtils.asSet(new OrderType[]{VOLATILITY});
    }
}
