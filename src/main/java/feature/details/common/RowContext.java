package feature.details.common;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.details.order.QuantityHolder;

import jclient.DataListener;
import jclient.Instrument;
import jclient.Order;

import jfix.FixOrderState;

import jmarketrules.MarketRules;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;
import norrivio.attribs.StockRefPrice;
import norrivio.attribs.holder.ConditionListHolder;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.StateHolder;
import norrivio.pegtobench.PeggedChangeAmount;
import norrivio.pegtobench.ReferenceChangeAmount;

import trader.order.condition.OrderCondition;
import trader.order.proc.OrderData;

/**
 * An order as a row shows it: the order's attributes, which of them changed since the changes were
 * last cleared, and the listeners told of changes.
 */
public class RowContext {

    private final Order order;
    /**
     * Keyed by attribute class, so each class has at most one attribute; the linked map keeps
     * creation order for getAttributes.
     */
    private final Map<Class<?>, Attribute> attributes = new LinkedHashMap<>();
    /**
     * Copy-on-write: a pass of fireChanged walks a snapshot, so listeners may remove themselves
     * while told.
     */
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();
    private boolean changed;
    private boolean started;

    public RowContext(Order order) {
        this.order = order;
        // Creates every holder now, so getAttribute finds them right after construction.
        readOrder();
    }

    /**
     * Takes the order's current values into the attributes.
     */
    private void readOrder() {
        LimitPriceHolder price = attribute(LimitPriceHolder.class, new LimitPriceHolder());
        price.setVal(order.getLimitPrice());
        QuantityHolder quantity = attribute(QuantityHolder.class, new QuantityHolder());
        // Zero or negative quantities are stored as Integer.MAX_VALUE, e.g. 0 becomes 2147483647.
        quantity.setIntValue(order.getQuantity() > 0 ? order.getQuantity() : Integer.MAX_VALUE);
        attribute(StateHolder.class, new StateHolder()).setText(String.valueOf(order.getState()));
        // '2' is the FIX side code for sell; every other value shows as BUY.
        attribute(SideHolder.class, new SideHolder()).setText(order.getSide() == '2' ? "SELL" : "BUY");
        attribute(ExchangeHolder.class, new ExchangeHolder()).setText(
                order.getInstrument() == null ? null : order.getInstrument().getExchange());
        ConditionListHolder conditions = attribute(ConditionListHolder.class, new ConditionListHolder());
        // Cleared first, so a second read does not append the same conditions twice. Each entry
        // must be an OrderCondition or the cast fails.
        conditions.getValue().getConditions().clear();
        for (Object c : order.getConditions()) {
            conditions.getValue().getConditions().add((OrderCondition) c);
        }
        // Without a strategy the holder is neither created nor cleared, so one from an earlier
        // read keeps its text; the same holds for the benchmark holders.
        if (order.getAlgoStrategy() != null) {
            attribute(AlgoAttribute.class, new AlgoAttribute("Strategy")).setText(order.getAlgoStrategy());
        }
        if (order.getBenchmark() != null) {
            // the benchmark's last price; the order's price moves a tick for each tick of the benchmark
            StockRefPrice benchmark = attribute(StockRefPrice.class, new StockRefPrice());
            // Fetched only while the holder still holds Double.MAX_VALUE; once set, later reads
            // keep that price.
            if (benchmark.getVal() == Double.MAX_VALUE) {
                // The benchmark symbol is trimmed and upper-cased, e.g. " abc " becomes "ABC".
                benchmark.setVal(jclient.ClientContext.getInstance().getMarketDataService().getLast(
                        new Instrument(order.getBenchmark().trim().toUpperCase(), jfix.ItemType.STOCK, null, null)));
            }
            // Both amounts are one minimum tick, so the order and the benchmark move one to one.
            double tick = order.getPriceIncrement().getMinTick();
            attribute(PeggedChangeAmount.class, new PeggedChangeAmount()).setVal(tick);
            attribute(ReferenceChangeAmount.class, new ReferenceChangeAmount()).setVal(tick);
        }
    }

    /**
     * Returns the existing holder when there is one and discards the new one, so repeated reads
     * update the same objects.
     */
    @SuppressWarnings("unchecked")
    private <A extends Attribute> A attribute(Class<A> type, A created) {
        A a = (A) attributes.get(type);
        if (a == null) {
            a = created;
            attributes.put(type, a);
        }
        return a;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * The order's contract; Instrument.EMPTY while it has none.
     */
    public Instrument getInstrument() {
        // Never null.
        return order.getInstrument() == null ? Instrument.EMPTY : order.getInstrument();
    }

    public FixOrderState getState() {
        return order.getState();
    }

    /**
     * The market rules of the order's contract, the default ones while it has none.
     */
    public MarketRules getMarketRules() {
        return MarketRules.DEFAULT;
    }

    /**
     * The key of the market rules that apply: the contract's exchange.
     */
    public String getRuleKey() {
        return order.getInstrument() == null ? null : order.getInstrument().getExchange();
    }

    public DecimalFormat getFormat() {
        // A new instance per call, so callers share none (DecimalFormat is not thread-safe). e.g.
        // 1234.5 gives "1,234.50".
        return new DecimalFormat("#,##0.00");
    }

    /**
     * A finished order (filled, cancelled, rejected) can only be looked at.
     */
    public boolean isReadOnly() {
        FixOrderState state = order.getState();
        // Any other state, null included, stays editable.
        return state == FixOrderState.FILLED || state == FixOrderState.CANCELLED || state == FixOrderState.REJECTED;
    }

    public List<Attribute> getAttributes() {
        // A copy: changing the list leaves the context unchanged.
        return new ArrayList<>(attributes.values());
    }

    public <A extends Attribute> A getAttribute(Class<A> type) {
        // Null when the context holds no attribute of exactly this class; subclasses are not
        // matched.
        return type.cast(attributes.get(type));
    }

    /**
     * Copies the value of the context's attribute of the same class into the one given.
     */
    public void loadAttribute(Attribute target) {
        // Looked up by the target's exact runtime class; without a match the target is left
        // unchanged.
        Attribute source = attributes.get(target.getClass());
        if (source != null) {
            target.copyFrom(source, getMarketRules(), order);
        }
    }

    /**
     * The attribute's value as text.
     */
    public String getDisplayText(Attribute attribute) {
        Object value = AttributeAccess.of(attribute).getValue(attribute);
        if (value instanceof Double) {
            double d = (Double) value;
            // Double.MAX_VALUE marks no value and shows as empty.
            return d == Double.MAX_VALUE ? "" : getFormat().format(d);
        }
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Takes the order's values again after it changed, and tells the listeners.
     */
    public void update() {
        readOrder();
        // Marked changed even if no value differs.
        changed = true;
        // While stopped, the change is recorded but no listener is told, neither now nor on start.
        fireChanged();
    }

    public void addListener(DataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        if (started) {
            for (DataListener l : listeners) {
                l.onDataChanged(this);
            }
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void clearChanges() {
        changed = false;
    }

    public boolean hasChanges() {
        return changed;
    }

    public boolean matchesOrder(Order other) {
        // Matches by id only, so another Order object with the same id matches; null never does.
        return other != null && other.getId() == order.getId();
    }

    public boolean matchesModel(RowModel model) {
        return model.matches(this);
    }

    /**
     * Hands the order to the data handler.
     */
    public void apply(OrderData data) {
        // The order itself is handed over, not a copy.
        data.apply(order);
    }
}
