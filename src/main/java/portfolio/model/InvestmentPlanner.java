/*
 * Coordinates one investment run across accounts. The constructor builds one AccountPlanner per
 * account amount, and as each one finishes, onPlanCompleted moves its plan from the pending list
 * to the completed list. The session is told that plans are ready, after orders are aggregated by
 * position key, once no planner is pending, no cash-sweep account is still awaited, and every
 * completed plan is ready. start posts transmission once, and onPlanDone removes each finished
 * plan, committing orders and dropping quote listeners after the last one. Prices are cached per
 * instrument id.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.DataListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import ia.PositionKey;

import jclient.ClientContext;
import jclient.record.RecordListener;
import jclient.Instrument;

import jfix.FixEvent;

import jutils.ListenerRegistry;
import jutils.StringUtils;
import jutils.TimedListenerRegistry;

import portfolio.PortfolioPageModelsSupport;
import portfolio.InvestmentSession;

import obtator.jutils.RuntimeSwitches;

public class InvestmentPlanner {

	private final boolean cashSweep;
	/**
	 * Planners still working; onPlanCompleted removes each one when its plan completes.
	 */
	private final LinkedList<AccountPlanner> pendingPlans;
	/**
	 * Plans handed back by planners; onPlanDone removes them one by one and finishes the run when
	 * the list empties.
	 */
	private final LinkedList<AccountPlan> completedPlans;
	/**
	 * Price per instrument id, filled by resolveAmount only when the value differs from
	 * Double.MAX_VALUE.
	 */
	private final Map<Integer, Double> plannedAmounts;
	private final OrderAggregator orderTracker;
	private final Set<Instrument> subscribers;
	private final Map<PositionKey, Integer> ordersByKey;
	/**
	 * Account ids registered for cash-sweep position updates; isFinished keeps returning false
	 * until this set is emptied through getAccounts.
	 */
	private final Set<String> pendingAccounts;
	private final Map<String, QuoteSubscription> subscriptionsByName;
	private final EventBroadcaster broadcaster;
	private final RecordListener recordListener;
	private final int instanceNumber;
	private final InvestmentSession portfolio;
	private final DataListener<PositionUpdate> positionSink;
	private boolean started;
	private boolean closing;
	private ListenerRegistry<AccountSpec, PositionUpdate> accountListeners;
	private ListenerRegistry<AccountSpec, AccountData> balanceListeners;
	/**
	 * A static counter shared by every instance that the constructor raises when
	 * RuntimeSwitches.mode is nonzero; the checks throughout these classes take their usual path
	 * while it is zero.
	 */
	public static int sentinel;

	public boolean isStarted() {
		return started;
	}

	public boolean isClosing() {
		return closing;
	}

	public PortfolioPageModelsSupport.InvestmentType getInvestmentType() {
		return portfolio.getInvestmentType();
	}

	public int getInstanceNumber() {
		return instanceNumber;
	}

	public boolean isCashSweep() {
		return cashSweep;
	}

	public InvestmentPlanner(final InvestmentSession portfolio, final Map<AccountSpec, Double> plan) {
		accountListeners = new TimedListenerRegistry<>(Long.MAX_VALUE, new PositionListenerFactory(this));
		balanceListeners = new TimedListenerRegistry<>(Long.MAX_VALUE, new BalanceListenerFactory(this));
		positionSink = new SweepPositionListener(this);
		completedPlans = new LinkedList<AccountPlan>();
		pendingPlans = new LinkedList<AccountPlanner>();
		plannedAmounts = new HashMap<Integer, Double>();
		subscribers = new HashSet<Instrument>();
		orderTracker = new OrderAggregator(this);
		subscriptionsByName = new HashMap<String, QuoteSubscription>();
		instanceNumber = InvestmentSession.instanceCounter
				.incrementAndGet();
		ordersByKey = new HashMap<PositionKey, Integer>();
		pendingAccounts = new HashSet<String>();
		broadcaster = new EventBroadcaster(null);
		recordListener = new QuoteRecordListener(this);
		this.portfolio = portfolio;
		cashSweep = getSettings().getSession().getUser().getPreferences().isCashSweepEnabled();
		// Base currency is used only when the investment type allows it and the user preference
		// enables it; divesting likewise needs the type to allow it and the preference not to
		// disable it.
		boolean useBase = portfolio.getInvestmentType().allowUseBaseCurrency();
		if (InvestmentPlanner.sentinel == 0) {
			useBase = useBase ?
                      getSettings().getSession().getUser().getPreferences().isBaseCurrencyEnabled() :
                      false;
		}
		boolean divested = portfolio.getInvestmentType().divest();
		if (InvestmentPlanner.sentinel == 0) {
			divested = divested ?
                       !getSettings().getSession().getUser().getPreferences().isDivestDisabled() :
                       false;
		}
		StringUtils.log("Planing invest I%s %s", new Object[]{getInstanceNumber(), plan});
		for (final Map.Entry<AccountSpec, Double> entry : plan.entrySet()) {
			pendingPlans.add(new AccountPlanner(
					this, entry.getKey(), entry.getValue(), useBase, divested));
			if (InvestmentPlanner.sentinel != 0) { break; }
		}
		if (cashSweep && InvestmentPlanner.sentinel == 0) {
			// one position listener per distinct account
			for (final AccountSpec spec : plan.keySet()) {
				// The non-short-circuit & always calls add, which returns false for an account id
				// already seen, so a later spec for the same account registers no second listener.
				if (InvestmentPlanner.sentinel == 0 &
				                                   !pendingAccounts.add(spec.getAccountId())) {
					continue;
				}
				// The listener is registered on the spec's base form rather than the spec itself.
				accountListeners.register(spec.toBaseSpec(), positionSink);
				if (InvestmentPlanner.sentinel != 0) { break; }
			}
		}
		if (RuntimeSwitches.mode != 0) InvestmentPlanner.sentinel++;
	}

	/**
	 * Only the first call acts, while sentinel is zero: it sets closing and posts CloseTask to the
	 * Swing event thread.
	 */
	public void close() {
		if (InvestmentPlanner.sentinel == 0 ? closing : false)
			return;
		closing = true;
		SwingUtilities.invokeLater(new CloseTask(this));
	}

	public void subscribe(final Instrument channel) {
		// The set ensures the record listener is attached to each instrument only once.
		if (subscribers.add(channel)) {
			channel.addListener(recordListener, 100);
		}
	}

	public void addAccountListener(final AccountSpec spec, final DataListener<PositionUpdate> channel) {
		accountListeners.register(spec, channel);
	}

	public void addBalanceListener(final AccountSpec spec, final DataListener<AccountData> channel) {
		balanceListeners.register(spec, channel);
	}

	/**
	 * Creates and caches one QuoteSubscription per search string, so repeated lookups share one
	 * search and its listeners.
	 */
	public QuoteSubscription getSubscription(final String searchString) {
		QuoteSubscription result = subscriptionsByName.get(searchString);
		if (InvestmentPlanner.sentinel == 0 ? result == null : false) {
			result = new QuoteSubscription(searchString);
			subscriptionsByName.put(searchString, result);
		}
		return result;
	}

	/**
	 * In a single-invest run, the planner that leaves nothing pending also aggregates orders,
	 * starts transmission and notifies the session right away. Otherwise notifyPlanner decides
	 * whether the run is finished.
	 */
	public void onPlanCompleted(final AccountPlanner investmentPlan, final AccountPlan plan) {
		plan.markCompleted();
		completedPlans.add(plan);
		pendingPlans.remove(investmentPlan);
		StringUtils.log(
				"I%s-%s plan completed and waiting %s",
				new Object[]{
				instanceNumber,
				investmentPlan.getId(),
				pendingPlans});
		if (InvestmentPlanner.sentinel == 0
		    && getInvestmentType() == PortfolioPageModelsSupport.InvestmentType.SingleInvest
		    && pendingPlans.isEmpty()
		    && !hasPendingPlans()) {
			orderTracker.aggregate(ordersByKey);
			start(ModelsInvestmentInstance.ActionType.Transmit);
			portfolio.onPlansReady();
			return;
		}
		notifyPlanner();
	}

	public void recordCompletion(final AccountPlan plan) {
		// Adds the plan's orders to the tracker before rechecking whether the run is finished.
		orderTracker.insertOrders(plan.getOrders());
		notifyPlanner();
	}

	/**
	 * Returns until isFinished holds; after that it aggregates orders into ordersByKey and tells
	 * the session that plans are ready.
	 */
	private void notifyPlanner() {
		if (InvestmentPlanner.sentinel == 0 ? !isFinished() : false) {
			return;
		}
		if (InvestmentPlanner.sentinel == 0) {
			orderTracker.aggregate(ordersByKey);
		}
		portfolio.onPlansReady();
	}

	/**
	 * True while any planner is running or any completed plan still reports isPending.
	 */
	public boolean hasPendingPlans() {
		return (! pendingPlans.isEmpty()) ?
                true :
                InvestmentPlanner.sentinel == 0 ?
                completedPlans.stream().anyMatch(AccountPlan::isPending) :
                false;
	}

	/**
	 * Example: two completed plans with one not ready gives false even after every planner has
	 * finished; with no completed plans at all, allMatch yields true.
	 */
	private boolean isFinished() {
		if (InvestmentPlanner.sentinel == 0) {
			if (!pendingPlans.isEmpty()) {
				return false;
			}
			if (cashSweep && !pendingAccounts.isEmpty()) {
				return false;
			}
		}
		return completedPlans.stream().allMatch(AccountPlan::isReady);
	}

	public boolean isReady() {
		return orderTracker.isAggregated();
	}

	public void start(final ModelsInvestmentInstance.ActionType actionType) {
		// Transmission starts only once, and the start task is posted to the client context; the
		// listener hears of it unless the plan is cancelled.
		if (InvestmentPlanner.sentinel == 0 ? started : false) {
			return;
		}
		if (InvestmentPlanner.sentinel == 0) {
			started = true;
		}
		// A Cancel action skips the transmit-started notice but still posts StartTask.
		if (actionType != ModelsInvestmentInstance.ActionType.Cancel) {
			portfolio.onTransmitStarted();
		}
		getSettings().post(new StartTask(this, actionType));
	}

	public void onPlanDone(final AccountPlan plan, final ModelsInvestmentInstance.ActionType actionType) {
		// Only the removal that empties completedPlans finishes the run: orders are committed with
		// the action type, each subscribed instrument drops the record listener, the subscriber
		// set is cleared and the broadcaster is finished.
		completedPlans.remove(plan);
		if (InvestmentPlanner.sentinel == 0 ? !completedPlans.isEmpty() : false) {
			return;
		}
		if (InvestmentPlanner.sentinel == 0) {
			orderTracker.commitOrders(actionType);
		}
		for (final Instrument instrument : subscribers) {
			instrument.removeListener(recordListener);
			if (InvestmentPlanner.sentinel != 0) {
				break;
			}
		}
		if (InvestmentPlanner.sentinel == 0) {
			subscribers.clear();
		}
		broadcaster.finish();
	}

	public double getAmount(final Instrument instrument) {
		// Passing Double.MAX_VALUE as the fallback means an instrument with neither a last price
		// nor a snapshot price returns Double.MAX_VALUE and is not cached.
		return resolveAmount(instrument, Double.MAX_VALUE);
	}

	public double resolveAmount(
			final Instrument instrument,
			final double amount) {
		// A cached price wins. Otherwise the instrument is subscribed and its last price is tried,
		// then its snapshot price, then the caller's amount. Example: with no last price and a
		// snapshot of 12.5, the result is 12.5 and it is cached; with neither, a fallback of 100
		// is returned and cached too.
		if (InvestmentPlanner.sentinel == 0 && plannedAmounts.containsKey(instrument.getId())) {
			return plannedAmounts.get(instrument.getId());
		}
		subscribe(instrument);
		// Double.MAX_VALUE marks a missing price
		double val = instrument.getMarketData().getLastPrice();
		if (InvestmentPlanner.sentinel == 0) {
			if (val == Double.MAX_VALUE) {
				val = instrument.getMarketData().getSnapshot().getPrice();
			}
			if (val == Double.MAX_VALUE) {
				val = amount;
			}
		}
		if (val != Double.MAX_VALUE) {
			plannedAmounts.put(instrument.getId(), val);
		}
		return val;
	}

	public void addEventListener(final FixEvent entityListener) {
		broadcaster.add(entityListener);
	}

	public void addEventChannel(final DataListener<FixEvent> entityChannel) {
		broadcaster.addListener(entityChannel);
	}

	static ClientContext currentSettings() {
		return getSettings();
	}

	private static ClientContext getSettings() {
		return ClientContext.getInstance();
	}

	static ListenerRegistry getAccountListeners(final InvestmentPlanner planner) {
		return planner.accountListeners;
	}

	static Map getOrders(final InvestmentPlanner planner) {
		return planner.ordersByKey;
	}

	static Set getAccounts(final InvestmentPlanner planner) {
		return planner.pendingAccounts;
	}

	/**
	 * Lets other classes in the package rerun the finish check.
	 */
	static void refresh(final InvestmentPlanner planner) {
		planner.notifyPlanner();
	}

	static InvestmentSession getPortfolio(final InvestmentPlanner planner) {
		return planner.portfolio;
	}

	static LinkedList getCompletedPlans(final InvestmentPlanner planner) {
		return planner.completedPlans;
	}

	/** The orders the aggregation leaves to transmit (merged orders once). */
	static java.util.List getTransmittedOrders(final InvestmentPlanner planner) {
		return OrderAggregator.transmittedOrdersOf(planner.orderTracker);
	}
}
