/*
 * Drives the list of attached orders (profit takers, stop losses and hedges) shown for one parent
 * order in a table or embedded ticket. Setting a parent picks which entry kinds may be offered,
 * attaches missing or default orders and hedging to the parent, then rebuilds the grouped entry
 * list and re-subscribes to the parent's attached-order add and remove notices. Expanded kinds,
 * the entry map and the active kinds are shared state changed by these steps and by user actions
 * such as checking an order or choosing a hedging type. Changes are announced by posting events
 * through StringUtils.runLater, which later reach every registered TabListener.
 */
package trader.extendedentry.attached;

import feature.configure.order.attached.AttachedOrderConfig;
import feature.configure.plugins.generic.PluginKeys;
import feature.hedging.AttachDeltaHedgeAction;
import feature.hedging.HedgingService;

import norrivio.attribs.TradingToolId;
import norrivio.attribs.hedging.HedgingTypeEnum;
import norrivio.attribs.holder.AttribLookup;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.Order;
import jclient.OrderBook;
import jclient.OrderCreator;
import jclient.OrderMatcher;
import jclient.order.AttachedOrders;
import jclient.order.OrderInverter;
import jclient.order.ProfitTakerMatcher;
import jclient.order.SameOrderMatcher;
import jclient.order.StopLossMatcher;

import jfix.Flags;
import jfix.ItemType;

import jhotkey.AutoStop;

import syvivio.AttachedOrderStrategy;

import belvalio.AttachedOrderData2;
import belvalio.ListOfConids;
import belvalio.OrderDefaultLink;

import jtable.basic.RowCell;

import veldaren.wintab.EventSource;
import veldaren.wintab.TabListener;

import jutils.StringUtils;

import trader.common.ComponentUtil;
import trader.common.hotkey.HotkeyManager;
import trader.extendedentry.EntryAttribute;
import trader.extendedentry.attached.AttachedOrdersEvent.Type;
import trader.order.HedgeListener;
import trader.order.OrderBatch;
import trader.order.OrderFilter;
import trader.order.OrderSource;
import trader.permticket.embed.EmbeddedTicket;
import trader.permticket.embed.SideSelector;
import trader.permticket.embed.TicketData;
import trader.permticket.embed.TicketState;

import obtator.jutils.CollectionUtils;
import obtator.trader.common.Disposable;

/**
 * Holds the state for a single parent order at a time; destroy releases the parent's listeners and
 * clears all collections.
 */
public class AttachedOrdersController implements Disposable, EventSource {

    public static final EntryType PROFIT_TAKER = new ProfitTakerType();
    public static final EntryType STOP_LOSS = new StopLossType();
    public static final EntryType HEDGE = new HedgeType();

    /**
     * Passed to AttachedOrderConfig.createOrders when orders are built from the parent's
     * attached-order settings.
     */
    private static final OrderFilter ORDER_FILTER = new OrderFilterImpl();

    /**
     * Shared list used as activeTypes when every kind is allowed; activeTypes is only added to
     * when it holds a freshly made ArrayList, so this list itself is not changed.
     */
    private static final List<EntryType> ALL_TYPES = StringUtils.toList(new EntryType[]{PROFIT_TAKER, STOP_LOSS, HEDGE});

    public static final int MAX_ENTRIES = 4;
    /**
     * Stands for exactly one order; collected kinds with any other count are treated as
     * unresolved, and stop-loss expansion creates orders until this many are linked.
     */
    public static final int SINGLE_ORDER_COUNT = 1;

    private final EntryMap entryMap = new EntryMap();
    private final SideSelector keyHandler = new SideSelector(this);

    /**
     * Exposed as the live map through getTypeStates and emptied in destroy.
     */
    private final HashMap<EntryType, TypeState> typeStates = new HashMap<>();
    /**
     * Copy-on-write so dispatchEvent can iterate while listeners add or remove themselves during
     * an event.
     */
    private final Set<TabListener> listeners = new CopyOnWriteArraySet<>();
    private final OrderAddedListener orderAddedListener = new OrderAddedListener(this);
    private final OrderRemovedListener orderRemovedListener = new OrderRemovedListener(this);
    private final RowCell table;

    private final HotkeyManager hotkeyManager;
    /**
     * Null until the first setParentOrder, which is why isEnabled checks for null.
     */
    private List<EntryType> activeTypes;
    private final Set<EntryType> expandedTypes = new HashSet<>();

    /**
     * True only while setTypeExpanded is auto-creating stop-loss orders, so other code can tell
     * those changes apart from user edits.
     */
    private boolean isUpdating;
    private JPanel topPanel;
    private JPanel bottomPanel;
    /**
     * Parent revision at the last stop-loss auto-creation; lets that creation run once per
     * revision.
     */
    private long lastRevision;
    private Order parentOrder;

    /**
     * Static, so it affects every controller: while true, setParentOrder reruns for the same
     * parent, and applyHedging and applyOrderChange work on the order passed in instead of the
     * parent.
     */
    public static boolean paused = false;

    public boolean isUpdating() {
        return isUpdating;
    }

    public HashMap<EntryType, TypeState> getTypeStates() {
        return typeStates;
    }

    @Override
    public Order getParentOrder() {
        return parentOrder;
    }

    @Override
    public void setParentOrder(Order parentOrder) {
        // Setting the same parent again is a no-op unless paused is set.
        if (!paused && this.parentOrder == parentOrder) {
            return;
        }
        // Listeners must come off the old parent before the field changes, since releaseParent
        // reads parentOrder.
        releaseParent();
        this.parentOrder = parentOrder;
        updateActiveTypes();
        fireEvent(Type.PARENT_ORDER);
        // Runs after updateActiveTypes because refreshAttached checks the new active kinds, and it
        // dereferences parentOrder, so a non-null parent is expected here.
        refreshAttached();
    }

    @Override
    public Instrument getParentTool() {
        // Requires a parent order to be set.
        return parentOrder.getInstrument();
    }

    @Override
    public void setParentTool(Instrument tool) {
        StringUtils.error("Not supported");
    }

    @Override
    public boolean acceptsTool(Instrument tool) {
        // True only when the tool matches the parent's instrument by Instrument.isSame.
        return Instrument.isSame(getParentTool(), tool);
    }

    public boolean isExpanded(trader.extendedentry.attached.Type type) {
        if (type != null) {
            // Both branches reduce to membership in expandedTypes.
            return paused ? expandedTypes.contains(type) : expandedTypes.contains(type) ? true : false;
        }
        return false;
    }

    public List<OrderEntry> getEntries(trader.extendedentry.attached.Type type) {
        return entryMap.get(type);
    }

    /** True for the kinds of attached order offered for the parent. */
    public boolean isEnabled(trader.extendedentry.attached.Type type) {
        return activeTypes != null && activeTypes.contains(type);
    }

    public List<EntryType> getActiveTypes() {
        return activeTypes;
    }

    private void updateActiveTypes() {
        // Invalid, locked, closed or child parents get an immutable empty list, so nothing is
        // offered.
        if (Order.isInvalid(parentOrder) || parentOrder.isLocked() || parentOrder.isClosed() || parentOrder.isChild()) {
            activeTypes = Collections.emptyList();
        } else if (TradingToolId.isRestricted(parentOrder.getAttributes().getToolId())) {
            // Restricted tools get an empty list as well.
            activeTypes = new ArrayList<>();
        } else if (parentOrder.isSubmitted()) {
            activeTypes = new ArrayList<>();
            // Order book inversions of the parent are what make STOP_LOSS available in every
            // submitted-order case below.
            boolean hasExchangeOrders = !CollectionUtils.isEmpty(
                    (Collection) getTradingService().getOrderBook().getInverter().getInversions(parentOrder));

            // With modifiable attachments, each kind is added by its own rule; e.g. no paired
            // order, inversions present and the profit-taker matcher finding a submitted order
            // gives [PROFIT_TAKER, STOP_LOSS].
            if (parentOrder.getAttachedOrders().isModifiable()) {
                if (parentOrder.hasPairedOrder()) {
                    Order takeProfit = parentOrder.getPairedOrder();

                    // PROFIT_TAKER is offered only while the paired order is absent or not yet
                    // submitted; HEDGE is always offered in this branch.
                    if (takeProfit == null) {
                        activeTypes.add(PROFIT_TAKER);

                    } else if (!takeProfit.isSubmitted()) {
                        activeTypes.add(PROFIT_TAKER);
                    }

                    if (hasExchangeOrders) {
                        activeTypes.add(STOP_LOSS);
                    }
                    activeTypes.add(HEDGE);

                } else {
                    activeTypes.add(PROFIT_TAKER);

                    if (hasExchangeOrders) {
                        activeTypes.add(STOP_LOSS);
                    }

                    // Looked up with the profit-taker matcher despite the variable name, and the
                    // next lookup uses the stop-loss matcher.
                    Order stopLoss
                            = parentOrder.getAttachedOrders().find(new ProfitTakerMatcher(
                                    parentOrder));

                    Order hedge
                            = parentOrder.getAttachedOrders().find(new StopLossMatcher(
                                    parentOrder));

                    // HEDGE is added only when neither matched attached order has been submitted.
                    if (stopLoss == null
                            || !stopLoss.isSubmitted()) {

                        if (hedge == null
                                || !hedge.isSubmitted()) {
                            activeTypes.add(HEDGE);
                        }
                    }
                }

            } else if (hasExchangeOrders) {
                // Attachments that cannot be modified still get every kind when inversions exist,
                // otherwise only PROFIT_TAKER and HEDGE.
                activeTypes = ALL_TYPES;

            } else {
                activeTypes.add(PROFIT_TAKER);
                activeTypes.add(HEDGE);
            }

        } else {
            // A parent that is not yet submitted gets every kind.
            activeTypes = ALL_TYPES;
        }
    }

    @Override
    public void destroy() {
        entryMap.reset();
        entryMap.clear();
        listeners.clear();
        typeStates.clear();
        // Released before parentOrder is nulled, since releaseParent needs the parent to find its
        // attached orders.
        releaseParent();
        parentOrder = null;
        ComponentUtil.removeAll((Container) bottomPanel);
    }

    /** Stops hearing of orders added to or removed from the parent's attached orders. */
    private void releaseParent() {
        if (parentOrder != null) {
            parentOrder.getAttachedOrders().removeOrderAddedListener(orderAddedListener);
            parentOrder.getAttachedOrders().removeOrderRemovedListener(orderRemovedListener);
        }
    }

    public HotkeyManager getHotkeyManager() {
        return hotkeyManager;
    }

    private static HedgingService getHedgingService() {
        return getTradingContext().getServices().getHedgingService();
    }

    private static ClientContext getTradingContext() {
        return ClientContext.getInstance();
    }

    public void setTopPanel(JPanel topPanel) {
        this.topPanel = topPanel;
    }

    public void setBottomPanel(JPanel bottomPanel) {
        this.bottomPanel = bottomPanel;
    }

    public JPanel getTopPanel() {
        return topPanel;
    }

    public JPanel getBottomPanel() {
        return bottomPanel;
    }

    public boolean isActionAllowed(EntryType entryType) {
        if (!entryType.isSideDependent()) {
            return true;
        }
        // Side-dependent kinds are allowed when there is no ticket state, the action is one-sided
        // or the side is fixed; only a ticket with a free side and a two-sided action blocks them.
        TicketState state = getPermTicketState();
        return state == null
                ? true : state.oneSidedAction()
                ? true : state.isSideFixed()
                ? true : false;
    }

    /**
     * Creates new AttachedOrdersController.
     *
     * @param table the table the attached orders are shown in
     * @param hotkeyManager the hotkey manager
     */
    public AttachedOrdersController(RowCell table, HotkeyManager hotkeyManager) {
        this.table = table;
        this.hotkeyManager = hotkeyManager;
    }

    private void refreshAttached() {
        // Order matters: profit takers, stop-loss siblings and hedging are attached first so that
        // the rebuild at the end lists them.
        checkParentSide();

        if (getActiveTypes().contains(PROFIT_TAKER)) {
            cancelSiblingOrders();
        }

        if (getActiveTypes().contains(STOP_LOSS)) {
            reapplyStrategies();
        }

        if (getActiveTypes().contains(HEDGE)) {
            applyDefaultHedging();
        }

        rebuildEntryList();
    }

    private TicketState getPermTicketState() {
        // Only an EmbeddedTicket table has ticket state; other tables yield null, which
        // isActionAllowed treats as allowing everything.
        return table instanceof EmbeddedTicket
                ? ((EmbeddedTicket) table).getModel().getState()
                : null;
    }

    private TicketData getPermTicketData() {
        return table instanceof EmbeddedTicket
                ? ((EmbeddedTicket) table).getModel().getData()
                : null;
    }

    private void checkParentSide() {
        TicketData ticketData = getPermTicketData();

        // A ticket that knows its side pushes it into the side selector; a ticket without one is
        // logged as an error, and a non-ticket table does nothing.
        if (ticketData != null && ticketData.hasSide()) {
            keyHandler.select(ticketData.getSide());
            return;
        }

        if (ticketData != null && !ticketData.hasSide()) {
            StringUtils.error("Parent order side is not defined");
        }
    }

    private void rebuildEntryList() {
        // Expanded kinds are cleared first, so the isEmpty check further down is always true and
        // only the default link can expand kinds during a rebuild.
        expandedTypes.clear();
        entryMap.reset();

        OrderMatcher match = new ProfitTakerMatcher(parentOrder);
        OrderMatcher diff = new StopLossMatcher(parentOrder);

        AttachedOrders attached = parentOrder.getAttachedOrders();
        OrderInverter invert = getTradingContext().getOrderBook().getInverter();

        // Each attached order goes to the first matching group in this order: profit-taker
        // matcher, stop-loss matcher, hedge matcher, then inversion or supported instrument;
        // anything else is only logged.
        for (int i = 0; i < attached.size(); i++) {
            Order order = attached.get(i);

            if (match.matches(order)) {
                // Inserted at index 0, so profit-taker matches end up in reverse of their attached
                // order.
                entryMap.get(PROFIT_TAKER).add(
                        0, new OrderEntry(this, AttachedOrderStrategy.PROFIT_TAKER.labelTag(), PROFIT_TAKER, order));
                continue;
            }

            if (diff.matches(order)) {
                entryMap.get(PROFIT_TAKER).add(
                        new OrderEntry(this, AttachedOrderStrategy.STOP_LOSS.labelTag(), PROFIT_TAKER, order));
                continue;
            }

            if (AttachedOrders.HEDGE_MATCHER.matches(order)) {
                entryMap.get(HEDGE).add(
                        new OrderEntry(this, HEDGE, order));
                continue;
            }

            if (invert.isInversion(parentOrder, order)
                    || Instrument.isSupported(order.getInstrument())) {
                entryMap.get(STOP_LOSS).add(
                        new OrderEntry(this, STOP_LOSS, order));
                continue;
            }

            StringUtils.warn("Cannot show in attached order list: " + order);
        }

        // The added and removed listeners were taken off the parent before this rebuild.
        attached.addOrderAddedListener(orderAddedListener);
        attached.addOrderRemovedListener(orderRemovedListener);

        // For default attachments, order defaults keyed by the parent's item type name list ids of
        // kinds to expand; findTypeById only resolves ids of active kinds, so inactive ones stay
        // collapsed.
        if (expandedTypes.isEmpty()
                && attached.isDefault()) {
            String instrument = parentOrder.getItemType().toString();
            OrderDefaultLink link = getTradingContext().getServices().getOrderDefaults().findLink(instrument, null, null);

            if (link != null && link.getOrderDefault() != null) {
                ListOfConids conids = link.getOrderDefault().getConids();

                if (conids != null) {
                    Iterator iterator = conids.iterator();

                    while (iterator.hasNext()) {
                        EntryType type = findTypeById(((Integer) iterator.next()).intValue());

                        if (type != null) {
                            setTypeExpanded(type, true);
                        }
                    }
                }
                // NEW_ORDER is fired on every path through this block.
                fireEvent(Type.NEW_ORDER);
            } else {
                fireEvent(Type.NEW_ORDER);
            }
        } else {
            fireEvent(Type.NEW_ORDER);
        }

        if (expandedTypes != null) {
            fireEvent(Type.EXPAND);
        }
    }

    public void addOrders(List<Order> orders) {
        for (Order order : orders) {
            // Each order is filed in the entry map under the strategy read from the order itself.
            AttachedOrderStrategy strategy = AttachedOrderStrategy.getStrategy(order);
            entryMap.addOrder(order, strategy);
        }
        // Has no effect when no parent is set, though the NEW_ORDER event is still fired.
        setTypeExpanded(PROFIT_TAKER, true);
        fireEvent(Type.NEW_ORDER, PROFIT_TAKER);
    }

    public void onTypeSelected(EntryType entryType) {
        // Only STOP_LOSS can be chosen here; it creates a new order, and any other kind is logged
        // as an error.
        if (entryType == STOP_LOSS) {
            createNewOrder();

        } else {
            StringUtils.error("Unsupported type:" + entryType);
        }
    }

    public void applyHedging(Order order, HedgingTypeEnum type, HedgeListener handler) {
        Order origOrder = order;
        // The original order is kept in origOrder because order is reassigned to the parent unless
        // paused.
        order = paused ? order : parentOrder;

        // Choosing the hedging type the order already has changes nothing.
        if (origOrder.getAttributes().getHedgingType() == type) {
            return;
        }
        // The old hedge is removed and released from the attached orders before the new one is
        // requested, and fireChanged lets views of it update.
        AttachedOrders attached = order.getAttachedOrders();
        attached.remove(origOrder);
        attached.release(origOrder);
        origOrder.fireChanged();

        HedgeHandler defaultHandler = new HedgeHandler(handler);

        // DELTA applies only when AttachDeltaHedgeAction accepts the parent; the new hedge is
        // always requested for the parent, wrapped in a HedgeHandler around the caller's listener.
        if (type == HedgingTypeEnum.DELTA
                && AttachDeltaHedgeAction.INSTANCE.isApplicable(parentOrder)) {

            applyDeltaHedge(parentOrder, defaultHandler);

        } else if (type == HedgingTypeEnum.FIRST) {
            applyFirstHedge(parentOrder, defaultHandler);

        } else if (type == HedgingTypeEnum.SECOND) {
            applySecondHedge(parentOrder, defaultHandler);

        } else if (type == HedgingTypeEnum.THIRD) {
            applyThirdHedge(parentOrder, defaultHandler);
        }
    }

    public void applyOrderChange(Order origOrder, EntryType strategy, boolean checked) {
        // Only checked for null; the attached orders below always come from parentOrder.
        Order tmpOrder = (paused) ? origOrder : parentOrder;
        if (tmpOrder == null) {
            return;
        }
        AttachedOrders attached = parentOrder.getAttachedOrders();
        if (checked) {
            // A checked stop loss is only marked linked, as it is already attached.
            if (strategy == STOP_LOSS) {
                attached.markLinked(origOrder);
                fireEvent(Type.ORDER_CHECKED_STATE, strategy);
                return;
            }
            // SameOrderMatcher keeps a checked order from being added twice.
            OrderMatcher match = new SameOrderMatcher(origOrder);
            if (!attached.hasEqual(match)) {
                attached.add(origOrder);
            }
            fireEvent(Type.ORDER_CHECKED_STATE, strategy);
            return;
        }

        // An unchecked stop loss is unlinked and dropped from both the attached orders and the
        // entry map, and NEW_ORDER makes views rebuild.
        if (strategy == STOP_LOSS) {
            attached.unmarkLinked(origOrder);
            attached.remove(origOrder);
            entryMap.removeOrder(origOrder);
            fireEvent(Type.NEW_ORDER);
            origOrder.fireChanged();
            fireEvent(Type.ORDER_CHECKED_STATE, strategy);
            return;
        }
        // Other unchecked orders are released, and one not in the order book is registered with
        // its inverter.
        attached.release(origOrder);

        OrderBook permTicket = getTradingContext().getOrderBook();

        if (!permTicket.contains(origOrder)) {
            OrderInverter permOrderInverter = getTradingContext().getOrderBook().getInverter();
            permOrderInverter.register(origOrder);
        }
        origOrder.fireChanged();
        fireEvent(Type.ORDER_CHECKED_STATE, strategy);
    }

    public void addAttribute(Order parentOrder, EntryAttribute attribute) {
        // Attributes are kept per order in the entry map, not on the order itself.
        entryMap.of(parentOrder).add(attribute);
        fireEvent(Type.ORDER_ATTRIBUTE);
    }

    public void setTypeExpanded(EntryType type, boolean expand) {
        // Without a parent nothing changes and no event fires.
        if (parentOrder == null) {
            return;
        }
        boolean changed;

        if (expand) {
            changed = expandedTypes.add(type);

        } else {
            changed = expandedTypes.remove(type);
        }

        // Expanding STOP_LOSS auto-creates orders once per parent revision: with 0 linked orders
        // the loop runs once, with 1 or more it does not run.
        if (type == STOP_LOSS) {
            if (expand) {
                if (lastRevision != parentOrder.getRevision()) {
                    lastRevision = parentOrder.getRevision();

                    AttachedOrders attached = parentOrder.getAttachedOrders();
                    isUpdating = true;
                    // The finally block resets isUpdating even when order creation throws.
                    try {
                        for (int i = attached.linkedCount(); i < SINGLE_ORDER_COUNT; i++) {
                            onTypeSelected(type);
                        }
                    } finally {
                        isUpdating = false;
                    }
                }
            }
        }

        // EXPAND fires only when the set actually changed, so repeated calls stay quiet.
        if (changed) {
            fireEvent(Type.EXPAND);
        }
    }

    // Attaches the paired order, or else applies the default hedging to the parent order
    private void applyDefaultHedging() {
        AttachedOrders attached = parentOrder.getAttachedOrders();

        boolean created = false;

        // A valid paired order that is not yet attached is attached with the hedging strategy
        // applied, and that ends the default hedging.
        if (parentOrder.hasPairedOrder()) {
            Order takeProfit = parentOrder.getPairedOrder();

            if (!Order.isInvalid(takeProfit)
                    && !takeProfit.isAttached()) {
                attached.attach(takeProfit);

                AttachedOrderStrategy.applyHedgingStrategy(takeProfit);
                created = true;
            }
        }

        if (created) {
            return;
        }

        // An existing hedge is left alone, so default hedging is never added twice.
        if (attached.contains(AttachedOrders.HEDGE_MATCHER)) {
            return;
        }

        HedgeTask defaultHandler = new HedgeTask(HedgeListener.EMPTY);
        HedgingTypeEnum mode = null;

        String instrument = parentOrder.getItemType().toString();
        // The order-defaults hedging id, when present, sets the mode; otherwise PRIMARY items get
        // the first hedge, delta-applicable parents the delta hedge, and the rest the second
        // hedge.
        OrderDefaultLink link = getTradingContext().getServices().getOrderDefaults().findLink(instrument, null, null);
        if (link != null
                && link.getOrderDefault() != null
                && link.getOrderDefault().getHedgingType() != null) {
            Integer value = link.getOrderDefault().getHedgingType();
            mode = HedgingTypeEnum.fromId(value.intValue());
        }

        if (mode != null) {
            applyHedgingType(defaultHandler, mode);
            return;
        }

        if (parentOrder.getItemType() == ItemType.PRIMARY) {
            applyFirstHedge(parentOrder, defaultHandler);
            return;
        }

        if (AttachDeltaHedgeAction.INSTANCE.isApplicable(parentOrder)) {
            applyDeltaHedge(parentOrder, defaultHandler);
            return;
        }
        applySecondHedge(parentOrder, defaultHandler);
    }

    /**
     * Modes other than the four listed request no hedge.
     */
    private void applyHedgingType(HedgeHandler result, HedgingTypeEnum mode) {

        if (mode == HedgingTypeEnum.FIRST) {
            applyFirstHedge(parentOrder, result);

        } else if (mode == HedgingTypeEnum.DELTA) {
            applyDeltaHedge(parentOrder, result);

        } else if (mode == HedgingTypeEnum.SECOND) {
            applySecondHedge(parentOrder, result);

        } else if (mode == HedgingTypeEnum.THIRD) {
            applyThirdHedge(parentOrder, result);
        }
    }

    private void cancelSiblingOrders() {
        AttachedOrders attached = parentOrder.getAttachedOrders();

        List<Order> profitTakers = new ArrayList<>();
        List<Order> stopLosses = new ArrayList<>();

        OrderMatcher takeProfit = new ProfitTakerMatcher(parentOrder);
        OrderMatcher stopLoss = new StopLossMatcher(parentOrder);

        // Default attachments skip collection, so both lists stay empty and both flags below
        // become true.
        boolean isAttachedSimulated
                = attached.isDefault();

        if (!isAttachedSimulated) {

            attached.forEachOrder(new OrderCollector(takeProfit, profitTakers, stopLoss, stopLosses));

            // A kind with more or fewer than one collected order has the strategy cleared from
            // each; a single order without a strategy gets that kind's strategy.
            for (Order stop : profitTakers) {

                if (profitTakers.size() != SINGLE_ORDER_COUNT) {
                    AttachedOrderStrategy.clearStrategy(stop);
                    continue;
                }

                AttachedOrderStrategy strategy = AttachedOrderStrategy.getStrategy(stop);

                if (strategy != null) {
                    continue;
                }
                strategy = AttachedOrderStrategy.PROFIT_TAKER;
                strategy.apply(stop);
            }

            for (Order take : stopLosses) {

                if (stopLosses.size() != SINGLE_ORDER_COUNT) {
                    AttachedOrderStrategy.clearStrategy(take);
                    continue;
                }

                AttachedOrderStrategy strategy = AttachedOrderStrategy.getStrategy(take);

                if (strategy != null) {
                    continue;
                }
                strategy = AttachedOrderStrategy.STOP_LOSS;
                strategy.apply(take);
            }
        }
        // Set when the kind has no single collected order and nothing of that kind is attached yet
        boolean hasProfitTakers = profitTakers.size()
                != SINGLE_ORDER_COUNT;
        boolean hasStopLosses = stopLosses.size()
                != SINGLE_ORDER_COUNT;

        // E.g. two collected profit takers give a true flag, which becomes false if the attached
        // orders already hold a profit-taker match.
        if (hasProfitTakers || hasStopLosses) {
            if (attached.contains(takeProfit)) {
                hasProfitTakers = false;
            }

            if (attached.contains(stopLoss)) {
                hasStopLosses = false;
            }
        }

        // Only kinds still flagged get new orders, built from settings or hotkeys, and each one is
        // attached.
        List<Order> stopOrders
                = collectAttachedOrders(parentOrder, hotkeyManager, hasProfitTakers, hasStopLosses);

        for (Order stopOrder : stopOrders) {
            attached.attach(stopOrder);
        }

        if (profitTakers.size() == SINGLE_ORDER_COUNT) {

            int childCount = attached.size();

            // Walks backwards so that removing an order does not shift the indices still to be
            // visited; all matches are removed, then the single collected order is attached again.
            for (int i = childCount - 1; i >= 0; i--) {
                Order order = attached.get(i);

                if (takeProfit.matches(order)) {
                    attached.remove(order);
                }
            }
            attached.attach(profitTakers.get(0));
        }

        if (stopLosses.size() == SINGLE_ORDER_COUNT) {

            int childCount = attached.size();

            for (int i = childCount - 1; i >= 0; i--) {
                Order order = attached.get(i);

                if (stopLoss.matches(order)) {
                    attached.remove(order);
                }
            }
            attached.attach(stopLosses.get(0));
        }
    }

    /**
     * Makes at most one profit taker and one stop loss for the parent: each flag is cleared once
     * its kind is found, so later candidates of that kind are skipped.
     */
    public static List<Order> collectAttachedOrders(
            Order parentOrder,
            HotkeyManager hotkeyManager,
            boolean profitTakers,
            boolean stopLosses) {

        OrderMatcher match = new ProfitTakerMatcher(parentOrder);
        OrderMatcher diff = new StopLossMatcher(parentOrder);

        int predefinedSetting = getTradingContext().getServices().getPredefinedSetting();
        List<Order> stopOrders = new ArrayList<>();

        // With neither kind requested an empty list is returned and no orders are built.
        if (!profitTakers
                && !stopLosses) {
            return stopOrders;
        }

        AttachedOrderData2 attachedData = parentOrder.getSettings().getAttachedOrderData();

        if (attachedData != null) {

            OrderBatch storage = new OrderBatch();
            // Orders are first built from the parent's attached-order settings into a batch,
            // filtered by ORDER_FILTER.
            AttachedOrderConfig.createOrders(attachedData, parentOrder, storage, OrderSource.ATTACHED, ORDER_FILTER);
            Order[] settingsOrders = storage.getOrders();

            for (Order order : settingsOrders) {

                if (profitTakers) {

                    // A settings order counts as the profit taker when it matches the profit-taker
                    // matcher or has the configured profit order type.
                    if (match.matches(order)
                            || attachedData.getProfitOrderType()
                            == order.getOrderType()) {
                        stopOrders.add(order);
                        AttachedOrderStrategy.PROFIT_TAKER.apply(order);
                        profitTakers = false;
                        continue;
                    }
                }

                if (!stopLosses) {
                    continue;
                }

                if (diff.matches(order)) {
                    stopOrders.add(order);
                    AttachedOrderStrategy.STOP_LOSS.apply(order);
                    stopLosses = false;
                    continue;
                }

                // Without the stop-loss matcher matching, a stop or trailing order is taken only
                // when auto-stop is not NONE; e.g. a plain stop order with auto-stop NONE is
                // skipped.
                if (attachedData.getAutoStop()
                        == AutoStop.NONE) {
                    continue;
                }

                if (order.getOrderType().isStopType()) {
                    stopOrders.add(order);
                    AttachedOrderStrategy.STOP_LOSS.apply(order);
                    stopLosses = false;
                    continue;
                }

                if (order.getOrderType().isTrailingType()) {
                    stopOrders.add(order);
                    AttachedOrderStrategy.STOP_LOSS.apply(order);
                    stopLosses = false;
                }
            }
        }

        // When settings supplied both kinds, the hotkey is never looked up.
        if (!profitTakers
                && !stopLosses) {
            return stopOrders;
        }
        // Kinds still missing are filled from the hotkey for the parent and the predefined
        // setting, with the flags, matchers and output list handed to PresetOrderCollector.
        AttachedOrderConfig.createFromHotkey(
                parentOrder,
                hotkeyManager.findHotkey(parentOrder, predefinedSetting),
                new PresetOrderCollector(
                        profitTakers,
                        match,
                        stopOrders,
                        stopLosses,
                        diff
                        ));
        return stopOrders;
    }

    private void reapplyStrategies() {
        AttachedOrders attached = parentOrder.getAttachedOrders();

        // Every other order in the parent's group is attached and marked linked.
        for (Order order : getSiblingOrders()) {
            attached.attach(order);
            attached.markLinked(order);
        }
    }

    /**
     * Searches active kinds only, so an id of an inactive kind yields null.
     */
    private EntryType findTypeById(int id) {
        EntryType type = null;

        for (EntryType aType : getActiveTypes()) {

            if (id == aType.getId()) {
                type = aType;
                break;
            }
        }
        return type;
    }

    private void createNewOrder() {
        boolean isFnonAccountWithEHFX = Flags.isSet(AttribLookup.find(parentOrder, parentOrder.getAttributes()));

        if (isFnonAccountWithEHFX) {
            int newQuantity = 50;
        }

        // The new order copies the parent's contract, tool id, account, params, direction and
        // validity, and is neither transmitted nor confirmed.
        OrderCreator currentOrderCreator = new OrderCreator(OrderSource.ATTACHED);

        currentOrderCreator.setContract(parentOrder.getContract());
        currentOrderCreator.setTransmit(false);
        currentOrderCreator.setConfirm(false);
        currentOrderCreator.getOrderAttributes().setToolId(parentOrder.getAttributes().getToolId());
        currentOrderCreator.setAccount(parentOrder.getAccount());

        if (parentOrder.getParams() != null) {
            currentOrderCreator.setParams(parentOrder.getParams().clone());
        }
        currentOrderCreator.getOrderAttributes().setDirection(parentOrder.getDirection());
        currentOrderCreator.getOrderAttributes().setValidity(parentOrder.getValidity());

        getTradingService().getServices().createOrder(Instrument.DEFAULT, currentOrderCreator, new CreateOrderCallback());
    }

    private List<Order> getSiblingOrders() {
        List<Order> matches = new ArrayList<>();
        List<Order> orders = getTradingService().getOrderBook().getOrders();
        String parentId = parentOrder.getAttributes().getGroupId();

        // A parent with no group id has no siblings; the parent itself is skipped by identity.
        if (parentId != null) {

            for (Order order : orders) {

                if (order == parentOrder) {
                    continue;
                }

                if (parentId.equals(
                        order.getAttributes().getGroupId())) {
                    matches.add(order);
                }
            }
        }
        return matches;
    }

    private void applyFirstHedge(Order order, HedgeListener listener) {
        getHedgingService().hedgeFirst(order, listener);
    }

    private void applySecondHedge(Order order, HedgeListener listener) {
        getHedgingService().hedgeSecond(order, listener);
    }

    private void applyThirdHedge(Order order, HedgeListener listener) {
        getHedgingService().hedgeThird(order, listener);
    }

    private void applyDeltaHedge(Order order, HedgeListener listener) {
        getHedgingService().hedgeDelta(order, listener);
    }

    public void onModeChanged() {
        // Switches stored settings to extended mode and selects the extended attached-orders
        // plugin before asking listeners to resize and then react to the mode change.
        getTradingService().getUiSettings().getOrderEntry().getAttachedSettings().setExtendedMode(
                true);

        getTradingService().getPlugins().getSelection().select(
                getTradingService().getPlugins().find(
                        PluginKeys.ATTACHED_ORDERS, PluginKeys.EXTENDED));
        fireEvent(Type.RESIZE_REQUEST);
        fireEvent(Type.MODE_CHANGED);
    }

    @Override
    public void addListener(TabListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(TabListener listener) {
        listeners.remove(listener);
    }

    public void fireEvent(Type type) {
        fireEvent(type, null);
    }

    public void fireEvent(Type type, EntryType entryType) {
        // Events are posted for later delivery rather than sent to listeners during this call.
        StringUtils.runLater(new AttachedOrdersEventTask(this, type, entryType));
    }

    private void dispatchEvent(Type type, EntryType entryType) {
        // A single event object is built and handed to every listener in turn.
        final EventTask listener = new EventTask(this, type, entryType);

        for (TabListener aListener : listeners) {
            aListener.onEvent(listener);
        }
    }

    /**
     * Static package-private hooks give other classes in this package access to private state and
     * synchronous dispatch.
     */
    static void fireEventOn(AttachedOrdersController instance, Type type, EntryType entryType) {
        instance.dispatchEvent(type, entryType);
    }

    static EntryMap getEntryMap(AttachedOrdersController instance) {
        return instance.entryMap;
    }

    static Set getExpandedTypes(AttachedOrdersController instance) {
        return instance.expandedTypes;
    }

    static ClientContext getTradingService() {
        return getTradingContext();
    }

    static Order getParentOrderOf(AttachedOrdersController instance) {
        return instance.parentOrder;
    }
}
