package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.FixOrderState;

/**
 * An order: instrument, side, size, price and type, with its state at the order server.
 */
public class Order extends jfix.FixObject {

    private final norrivio.Attributes attributes = new norrivio.Attributes();
    private syvivio.OrderType initialType = syvivio.OrderType.DEFAULT_TYPE;
    private trader.order.OrderKind kind = trader.order.OrderKind.STANDARD;
    /**
     * Double.MAX_VALUE marks an unset price, here and in auxPrice, limitPrice, offset and
     * stopOffset.
     */
    private double stopPrice = Double.MAX_VALUE;
    private double auxPrice = Double.MAX_VALUE;
    private int typeCode;
    private boolean multiCurrency;
    private boolean shortRestricted;
    private boolean instrumentBound;
    private syvivio.AttachedOrderStrategy attachedStrategy;
    private final jclient.record.Quote quote = new jclient.record.Quote();
    private final jcomb.ComboSettings comboSettings = new jcomb.ComboSettings();
    private final trader.order.OrderSize size = new trader.order.OrderSize();

    /**
     * Shared counter for local ids, guarded by the Order.class lock in the constructor.
     */
    private static int nextId = 1;

    private final int id;
    private Instrument instrument;
    /**
     * FIX side code; new orders default to buy ('1').
     */
    private char side = '1';
    private jalrotor.def.AccountSpec account;
    private jfa.profiles.AllocationProfile allocationProfile;
    private int tag;
    private int quantity;
    /**
     * An unset limit fails isValid(true) and shows as empty price text.
     */
    private double limitPrice = Double.MAX_VALUE;
    private syvivio.OrderType orderType = syvivio.OrderType.LIMIT;
    private String algoStrategy;
    private String hedgeType;
    private String benchmark;
    private final List<Object> conditions = new ArrayList<>();
    private FixOrderState state = FixOrderState.N;
    private boolean locked;

    public Order() {
        // Locks on the class so orders built on different threads get distinct ids.
        synchronized (Order.class) {
            id = nextId++;
        }
    }

    public int getId() {
        return id;
    }

    private long orderId;
    private int conid;
    private Order parent;
    private boolean ready;
    private int filledQuantity;

    /** The id the order server gave the order; 0 before it was submitted. */
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /** The contract id the order is placed for: a replacing one (a combo's) or the instrument's. */
    public int getConid() {
        // A nonzero own conid wins. Otherwise the instrument's is used, and 0 when there is no
        // instrument.
        return conid != 0 || instrument == null ? conid : instrument.getConid();
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    /** The order this one is attached to (a profit taker's or stop loss's parent), or null. */
    public Order getParent() {
        return parent;
    }

    public void setParent(Order parent) {
        this.parent = parent;
    }

    /** True once the order is prepared for transmission. */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public double getPrice() {
        return limitPrice;
    }

    public int getFilledQuantity() {
        return filledQuantity;
    }

    public void setFilledQuantity(int filledQuantity) {
        this.filledQuantity = filledQuantity;
    }

    public int getRemainingQuantity() {
        // Not clamped: more filled than ordered gives a negative result.
        return quantity - filledQuantity;
    }

    private jclient.order.AttachedOrders attachedOrders;
    private Order pairedOrder;
    private jfix.OCAType oca = jfix.OCAType.DEFAULT;
    private OrderCreator.Params params;
    private String direction = "O";
    private String validity = "DAY";
    private long revision;
    private boolean presetConflict;

    /** The orders attached to this one (profit takers, stop losses, hedges). */
    public synchronized jclient.order.AttachedOrders getAttachedOrders() {
        // Created lazily under the order's lock, so callers never get null.
        if (attachedOrders == null) {
            attachedOrders = new jclient.order.AttachedOrders(this);
        }
        return attachedOrders;
    }

    /** The attached orders and positions of this order, for visitors. */
    public OrderEvents getEvents() {
        return new OrderEvents(this);
    }

    /** How the attached orders cancel each other. */
    public jfix.OCAType getOca() {
        return oca;
    }

    public void setOca(jfix.OCAType oca) {
        this.oca = oca;
    }

    /** True for an order attached to a parent. */
    public boolean isChild() {
        return parent != null;
    }

    /** True once the order is filled or cancelled. */
    public boolean isClosed() {
        // REJECTED is not closed; isInactive adds it.
        return state == FixOrderState.FILLED || state == FixOrderState.CANCELLED;
    }

    /** The order paired with this one (the other leg of a pair), or null. */
    public Order getPairedOrder() {
        return pairedOrder;
    }

    public void setPairedOrder(Order pairedOrder) {
        this.pairedOrder = pairedOrder;
    }

    public boolean hasPairedOrder() {
        return pairedOrder != null;
    }

    /** The ticket parameters the order was made with, or null. */
    public OrderCreator.Params getParams() {
        return params;
    }

    public void setParams(OrderCreator.Params params) {
        this.params = params;
    }

    /** Opening ("O") or closing ("C") the position. */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /** The time in force, e.g. "DAY" or "GTC". */
    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /** Counts the changes made to the order. */
    public long getRevision() {
        return revision;
    }

    /** The user's settings the order's presets come from. */
    public belvalio.Settings getSettings() {
        // Each call asks the global ClientContext; the order holds no context of its own.
        return ClientContext.getInstance().getSettings();
    }

    public jfix.ItemType getItemType() {
        return instrument == null ? null : instrument.getItemType();
    }

    /** True while the order is on its parent's attached list. */
    public boolean isAttached() {
        // Calls getAttachedOrders on the parent, which creates the parent's list if it is absent.
        return parent != null && parent.getAttachedOrders().contains(this);
    }

    /** Counts a change and tells the order's listeners. */
    public void fireChanged() {
        // The revision grows before listeners are told, so they see the new count.
        revision++;
        ClientContext.getInstance().getOrderManager().fireChanged(this);
    }

    /** True when the order's values differ from the user's presets (any severity). */
    public boolean hasConflict(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity severity) {
        // The severity is not consulted; one flag answers for all severities.
        return presetConflict;
    }

    public void setPresetConflict(boolean presetConflict) {
        this.presetConflict = presetConflict;
    }

    private final OrderActivation activation = new OrderActivation();
    private double offset = Double.MAX_VALUE;
    private double stopOffset = Double.MAX_VALUE;

    /** When the order becomes active. */
    public OrderActivation getActivation() {
        return activation;
    }

    /** The limit price's offset from the market (unset: Double.MAX_VALUE). */
    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    /** The stop price's offset (unset: Double.MAX_VALUE). */
    public double getStopOffset() {
        return stopOffset;
    }

    public void setStopOffset(double stopOffset) {
        this.stopOffset = stopOffset;
    }

    /** One of the order's prices. */
    public double getPrice(syvivio.OrderType$OrderPriceType type) {
        // Any type other than stop or aux reads the limit price.
        switch (type) {
            case STOP_PRICE:
                return stopPrice;
            case AUX_PRICE:
                return auxPrice;
            default:
                return limitPrice;
        }
    }

    /** The kind of the order's type. */
    public syvivio.OrderKind getOrderKind() {
        return syvivio.OrderKind.of(orderType);
    }

    /** True for no order or an order without a contract. */
    public static boolean isBlank(Order order) {
        return isInvalid(order);
    }

    /** True for no order or an order without a contract. */
    public static boolean isInvalid(Order order) {
        return order == null || order.getInstrument() == null;
    }

    /** True for an order with attached orders. */
    public static boolean isParent(Order order) {
        // Reads the field, not getAttachedOrders, so asking does not create an empty list.
        return order != null && order.attachedOrders != null && order.attachedOrders.size() > 0;
    }

    /**
     * True for an order that can still be sent: an instrument, a positive quantity and not done
     * at the server; withPrice also asks for a limit price.
     */
    public boolean isValid(boolean withPrice) {
        // Only FILLED and CANCELLED stop the order; a REJECTED order still passes. Without
        // withPrice, an unset limit is accepted.
        return instrument != null && quantity > 0 && state != FixOrderState.FILLED
                && state != FixOrderState.CANCELLED && (!withPrice || limitPrice != Double.MAX_VALUE);
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }

    /** '1' buy, '2' sell. */
    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public syvivio.OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(syvivio.OrderType orderType) {
        this.orderType = orderType;
    }

    public String getAlgoStrategy() {
        return algoStrategy;
    }

    public void setAlgoStrategy(String algoStrategy) {
        this.algoStrategy = algoStrategy;
    }

    public String getHedgeType() {
        return hedgeType;
    }

    public void setHedgeType(String hedgeType) {
        this.hedgeType = hedgeType;
    }

    public String getBenchmark() {
        return benchmark;
    }

    public void setBenchmark(String benchmark) {
        this.benchmark = benchmark;
    }

    /**
     * The order's conditions (trader.order.condition types), in the order entered.
     */
    public List<Object> getConditions() {
        // The live list, not a copy; changes made through it change the order.
        return conditions;
    }

    public FixOrderState getState() {
        return state;
    }

    public void setState(FixOrderState state) {
        this.state = state;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The id of the transponder an order came through; null: orders are entered here. */
    public static Object getTransponderId() {
        return null;
    }

    /** True once the order is done at the server: filled, cancelled or rejected. */
    public boolean isInactive() {
        return isClosed() || state == FixOrderState.REJECTED;
    }

    /** True for a hedge made for a parent order (it has a hedge type). */
    public boolean isHedgingOrder() {
        return hedgeType != null;
    }

    /** The security type of the order's contract. */
    public jfix.ItemType getSecType() {
        return getItemType();
    }

    /** The context the order's attributes are read in: the order's attributes. */
    public norrivio.Attributes getAttributeContext() {
        return attributes;
    }

    /** The context the order's attributes are edited in: the order's attributes. */
    public norrivio.Attributes getEditContext() {
        return attributes;
    }

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    public jfa.profiles.AllocationProfile getAllocationProfile() {
        return allocationProfile;
    }

    public void setAllocationProfile(jfa.profiles.AllocationProfile allocationProfile) {
        this.allocationProfile = allocationProfile;
    }

    /** Sets the profile; the order's quantity becomes the sum of its allocations. */
    public void applyAllocation(jfa.profiles.AllocationProfile profile, boolean keepQuantity, int mode) {
        // The profile is set even when the quantity is kept. With keepQuantity false the profile
        // must not be null, and the quantity becomes the int sum of its allocations: 100 and 50
        // give 150, an empty profile gives 0.
        this.allocationProfile = profile;
        if (!keepQuantity) {
            int total = 0;
            for (jfa.profiles.Allocation allocation : profile.getAllocations()) {
                total += allocation.getQuantity();
            }
            quantity = total;
        }
    }

    public int getTotalQuantity() {
        return quantity;
    }

    /** The number of the plan that produced the order. */
    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /** The key the order's data is followed under. */
    public Object getRequestKey() {
        // The boxed local id, so no two orders of a run share a key.
        return Integer.valueOf(id);
    }

    /** True once the order went to the server (see FixOrderState.isSubmitted). */
    public boolean isSubmitted() {
        // A null state counts as not submitted.
        return state != null && state.isSubmitted();
    }

    private boolean resubmitRequired;

    /** Marks a sent order whose values changed, so it has to be sent again. */
    public void setResubmitRequired(boolean resubmitRequired) {
        this.resubmitRequired = resubmitRequired;
    }

    private Boolean createOmsTicket = Boolean.FALSE;
    private final jclient.OrderDetails details = new jclient.OrderDetails();
    private int shareholderIndex;
    /**
     * A set: adding the same parameter twice keeps one.
     */
    private final java.util.Set<String> additionalParameters = new java.util.HashSet<>();

    /** Whether an OMS ticket is created for the order. */
    public Boolean getCreateOmsTicket() {
        return createOmsTicket;
    }

    public void setCreateOmsTicket(Boolean createOmsTicket) {
        this.createOmsTicket = createOmsTicket;
    }

    /** The order's details: its OMS code, open/close and origin. */
    public jclient.OrderDetails getOrderInfo() {
        return details;
    }

    public static boolean isNull(Order order) {
        return order == null;
    }

    /** The order's limit price as text; empty for an order without one. */
    public String getPriceText(boolean forInput) {
        // Two decimals in the default locale, as formatPrice writes them.
        return limitPrice == Double.MAX_VALUE ? "" : jclient.NumberFormatter.formatPrice(limitPrice);
    }

    public String getPriceTooltip() {
        return limitPrice == Double.MAX_VALUE ? null : "Limit " + jclient.NumberFormatter.formatPrice(limitPrice);
    }

    /** The price increments of the order's instrument. */
    public jmarketrules.MarketRules getPriceIncrement() {
        Instrument instrument = getInstrument();
        // Falls back to MarketRules.DEFAULT when the instrument or its rules are missing.
        return instrument == null || instrument.getMarketRules() == null ? jmarketrules.MarketRules.DEFAULT
                : instrument.getMarketRules();
    }

    /** The index of the order's large-shareholder type (see jfix.ShareholderTypes). */
    public int getShareholderIndex() {
        return shareholderIndex;
    }

    public void setShareholderIndex(int shareholderIndex) {
        this.shareholderIndex = shareholderIndex;
    }

    public java.util.Set<String> getAdditionalParameters() {
        return additionalParameters;
    }

    /** True for an order sent and still working (see jclient.order.OrderChecks.PENDING). */
    public boolean isPending() {
        return jclient.order.OrderChecks.PENDING.matches(this);
    }

    /** True when the order's open/close may not be changed; no order has such a restriction. */
    public boolean hasOpenCloseRestriction() {
        return false;
    }

    public jclient.OrderDetails getDetails() {
        return details;
    }


    /** The code of the order's account; null while it has none. */
    public String getAccountCode() {
        return account == null ? null : account.getCode();
    }

    public jclient.ClientContext getClientContext() {
        return ClientContext.getInstance();
    }



    /** The names of the order's type, as shown in the type column. */
    public String getOrderTypesText() {
        // String.valueOf gives the type's toString; no type gives empty text.
        return getOrderType() == null ? "" : String.valueOf(getOrderType());
    }

    /** The exchange the order is routed to: its exchange attribute, else its instrument's route. */
    public String getExchange() {
        norrivio.attribs.holder.ExchangeHolder holder = attributes.get(norrivio.attribs.holder.ExchangeHolder.class);
        // An exchange attribute without text falls through to the route.
        return holder != null && holder.getText() != null ? holder.getText()
                : norrivio.attribs.holder.AttributeValues.getRoute(this, attributes);
    }




    /** True when the user's permissions restrict the order (to shortable types); they never do. */
    public boolean isPermissionRestricted() {
        return false;
    }











    /** Sets the order's attribute of the class to the text; an attribute the order lacks is added. */
    @SuppressWarnings("unchecked")
    public void setAttribute(Object type, String value, Object context) {
        // The changed flag is dropped.
        updateAttribute(type, value, context);
    }

    /** Like setAttribute; true when the attribute's value changed. */
    @SuppressWarnings("unchecked")
    public boolean updateAttribute(Object type, String value, Object context) {
        // The type must be a Class of an Attribute subclass; anything else fails with
        // ClassCastException.
        Class<? extends norrivio.Attribute> attributeClass = (Class<? extends norrivio.Attribute>) type;
        norrivio.Attribute attribute = attributes.get(attributeClass);
        try {
            if (attribute == null) {
                // Needs a no-argument constructor; without one the call ends in
                // IllegalArgumentException.
                attribute = attributeClass.getDeclaredConstructor().newInstance();
                // Added before the type check, so a non-string attribute stays on the order though
                // no value is set.
                attributes.add(attribute);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("attribute " + type + " cannot be made", e);
        }
        if (!(attribute instanceof norrivio.StringAttribute)) {
            return false;
        }
        norrivio.StringAttribute text = (norrivio.StringAttribute) attribute;
        // Objects.equals makes null equal to null; the value is written even when unchanged.
        boolean changed = !java.util.Objects.equals(text.getVal(), value);
        text.setVal(value);
        return changed;
    }



    public norrivio.Attributes getAttributes() {
        return attributes;
    }

    public syvivio.OrderType getInitialType() {
        return initialType;
    }

    public void setInitialType(syvivio.OrderType initialType) {
        this.initialType = initialType;
    }

    public trader.order.OrderKind getKind() {
        return kind;
    }

    public void setKind(trader.order.OrderKind kind) {
        this.kind = kind;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public double getAuxPrice() {
        return auxPrice;
    }

    public void setAuxPrice(double auxPrice) {
        this.auxPrice = auxPrice;
    }

    /** The numeric code of the order's type at the exchange. */
    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    /** The order's instrument is its contract. */
    public Instrument getContract() {
        return instrument;
    }

    public jclient.record.Quote getQuote() {
        return quote;
    }

    public syvivio.ExchangeInfo getExchangeInfo(String route) {
        return instrument == null ? null : instrument.getExchangeInfo();
    }

    public boolean isMultiCurrency() {
        return multiCurrency;
    }

    public void setMultiCurrency(boolean multiCurrency) {
        this.multiCurrency = multiCurrency;
    }

    public boolean isShortRestricted() {
        return shortRestricted;
    }

    public void setShortRestricted(boolean shortRestricted) {
        this.shortRestricted = shortRestricted;
    }

    /** A sell-short order: FIX side 5. */
    public boolean isShortOrder() {
        // Side '5' is FIX sell short. isShortSale checks the kind instead, and the two can
        // disagree.
        return side == '5';
    }

    public boolean isShortSale() {
        return kind == trader.order.OrderKind.SHORT_SALE;
    }

    public boolean isInstrumentBound() {
        return instrumentBound;
    }

    public void setInstrumentBound(boolean instrumentBound) {
        this.instrumentBound = instrumentBound;
    }

    /** The program the order is entered in. */
    public ClientContext getEnvironment() {
        return ClientContext.getInstance();
    }

    public jcomb.ComboSettings getComboSettings() {
        return comboSettings;
    }

    public trader.order.OrderSize getSize() {
        return size;
    }

    public syvivio.AttachedOrderStrategy getAttachedStrategy() {
        return attachedStrategy;
    }

    public void setAttachedStrategy(syvivio.AttachedOrderStrategy attachedStrategy) {
        this.attachedStrategy = attachedStrategy;
    }
}
