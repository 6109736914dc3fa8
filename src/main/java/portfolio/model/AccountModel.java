/*
 * Tracks one account's part in an investment plan: the orders it has in flight, the position
 * transfers waiting to go out, and the orders reported done. submitOrder registers a completion
 * listener in pendingOrders before asking for a price. Each OrderCompletionListener later removes
 * itself and records its order in executions. Once close() has been called and nothing is pending,
 * the owner is told the account is complete. executeAction(Close) runs the transfer step, which
 * either deletes the whole model after start() or submits the queued transfers and the core order.
 * The package-level static accessors at the end let this package's helper tasks and callbacks
 * reach private state.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callbacks;
import jalrotor.models.ModelManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jclient.OrderCreator;
import jclient.PriceType;
import jclient.Order;
import jclient.ClientContext;
import jclient.Instrument;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.ItemType;

import jutils.StringUtils;

import portfolio.PortfolioPageModelsSupport.InvestmentType;
import portfolio.PortfolioRegistry;
import portfolio.model.ModelsInvestmentInstance.ActionType;

import trader.cm.AccountContext;
import trader.order.OrderListener;
import trader.order.OrderManager;

@SuppressWarnings("WeakerAccess")
public class AccountModel implements AccountPlan {

    /**
     * Listeners for submitted orders that have not completed yet; isIdle and isFinished test only
     * this list, so an entry must exist before its order goes out.
     */
    private final LinkedList<OrderListener> pendingOrders = new LinkedList<OrderListener>();

    private final LinkedList<jfix.PositionTransfer> pendingPositions = new PendingPositionList(this);
    private final ArrayList<TradeItem> tradeItems = new ArrayList<TradeItem>();

    /**
     * Completed orders in the order they finished, each tagged with accountId by its listener;
     * getExecutions hands out this same list.
     */
    private final LinkedList<Order> executions = new LinkedList<Order>();
    /**
     * Taken from a shared counter, so each instance gets the next value; it prefixes log lines and
     * tags executions.
     */
    private final int accountId = PortfolioRegistry.instanceCounter.incrementAndGet();
    private final AccountSpec accountSpec;
    private final InvestmentPlanner owner;

    public int getId() {
        return accountId;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public InvestmentType getInvestmentType() {
        return owner.getInvestmentType();
    }

    public List<Order> getExecutions() {
        return executions;
    }

    /**
     * Only sets the flag; the owner hears of completion when the last pending order finishes after
     * this call.
     */
    public void close() {
        closed = true;
    }

    private static ClientContext client() {
        return ClientContext.getInstance();
    }

    private static OrderManager orderManager() {
        return client().getOrderManager();
    }

    private static AccountContext accountContext() {
        return client().getAccountContext();
    }

    private static ModelManager modelManager() {
        return accountContext().getModelManager();
    }

    private static String contractDesc(Instrument contract) {
        return StyleDecoratedRenderer.getTextContractDesc(contract);
    }

    public AccountModel(InvestmentPlanner owner, AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
        this.owner = owner;
    }

    public void start() {
        started = true;
    }


    public void addTradeItems(ArrayList<TradeItem> items) {
        tradeItems.addAll(items);
    }

    /**
     * The core order is also registered with the owner as an event listener; transfer later
     * submits it directly or hands it to the model manager.
     */
    public void setCoreOrder(jfix.PositionTransfer coreOrder) {
        this.coreOrder = coreOrder;
        owner.addEventListener(coreOrder);
    }

    public void addPendingPosition(jfix.PositionTransfer order) {
        pendingPositions.add(order);
    }

    /**
     * Returns true while no order is pending.
     */
    public boolean isIdle() {
        return pendingOrders.isEmpty();
    }

    public boolean isFinished() {
        return (closed && pendingOrders.isEmpty());
    }

    /**
     * The listener joins pendingOrders as soon as it is made, so the account stops being idle
     * before the price request is sent.
     */
    private OrderListener newListener() {
        OrderListener o = new OrderCompletionListener(this);
        pendingOrders.add(o);
        return o;
    }

    /**
     * The three flags below are only ever set to true in this class: started selects the
     * delete-model path in transfer, transferring blocks a second run, and closed feeds
     * isFinished.
     */
    private jfix.PositionTransfer coreOrder;
    private boolean started;
    private boolean transferring;
    private boolean closed;

    private void transfer(final jalrotor.models.Callback<Boolean> callback) {

        // A repeated call returns at once without invoking its callback, since nothing clears this
        // flag.
        if (transferring) return;
        transferring = true;
        // After start() the model as a whole is deleted and the queued transfers are left unsent.
        if (started) {
            log("delete entire model");
            modelManager().deleteModel(accountSpec, callback);
            return;
        }

        log("Transfer positions and cash " + pendingPositions.size());

        boolean transferCore = false;

        // Transfers go out in queue order and are removed as they go, so the queue is empty
        // whatever the callback later reports.
        while (!pendingPositions.isEmpty()) {
            final jfix.PositionTransfer order = pendingPositions.removeFirst();
            log("transfer %s ", order);
            client().submitTransfer(order);
        }
        if (coreOrder == null) {
            callback.execute(true);
        } else if (coreOrder.getModel().equals("Core")) {
            client().submitTransfer(coreOrder);

            log("transfer %s ", coreOrder);
            callback.execute(true);
        } else transferCore = true;

        if (transferCore) {
            // When the model manager returns false the callback gets false here; when it returns
            // true, reporting the outcome is left to CoreTransferCallback.
            transferCore = modelManager().transfer(coreOrder,
                    new CoreTransferCallback(this, callback));
            if (!transferCore) callback.execute(false);
        }
    }

    /**
     * Action values other than Cancel and Close fall through the switch and are only logged.
     */
    public void executeAction(ActionType action) {
        log("Execution %s", action);
        switch (action) {
            case Cancel:
                this.owner.onPlanDone(this, ActionType.Cancel);
                break;

            case Close:
                transfer(Callbacks.create(new SparseTableModel(this, action)));
                break;
        }
    }

    private static void scheduleSubmit(final Instrument contract,
                          final OrderCreator order, final OrderListener listener) {
        StringUtils.runLater(new OrderPlacementTask(contract, order, listener));
    }

    /**
     * Before pricing, the ticket is set to no preview and no confirmation, tagged with the plan's
     * source name, and marked as a cash quantity for funds.
     */
    public void submitOrder(OrderCreator ticket, Instrument contract) {

        ticket.setPreview(false);
        ticket.getParams().setSource(getInvestmentType().source().getName());

        if (contract.getSecType() == ItemType.FUND) {
            ticket.getParams().setCashQuantity(true);
        }
        ticket.setConfirm(false);

        final OrderListener listener = newListener();

        // Side '1' is priced off the ask and any other side off the bid; PricedOrderCallback gets
        // the price along with the ticket, contract and listener.
        contract.getMarketData().requestPrice(
                ticket.getSide() == '1' ? PriceType.ASK : PriceType.BID,
                2000,
                new PricedOrderCallback(this, ticket, contract, listener));
    }

    /**
     * Each line starts with "I", the owner's instance number, a dash, accountId and the spec text
     * padded or cut to 20 characters, then the formatted message.
     */
    private void log(String format, Object... args) {
        StringUtils.log(
                String.format("I%s-%s %-20.20s ", owner.getInstanceNumber(),
                        accountId, accountSpec) +
                        String.format(format, args)
        );
    }

    /**
     * These static accessors give the package's tasks and callbacks access to private fields and
     * methods without widening their visibility.
     */
    static InvestmentPlanner getOwner(AccountModel account) {
        return account.owner;
    }

    static ClientContext currentSession() {
        return client();
    }

    static LinkedList getPendingOrders(AccountModel account) {
        return account.pendingOrders;
    }

    static int getAccountIdOf(AccountModel account) {
        return account.accountId;
    }

    static LinkedList getExecutionList(AccountModel account) {
        return account.executions;
    }

    static AccountSpec getSpec(AccountModel account) {
        return account.accountSpec;
    }

    static void logFor(AccountModel account, String format, Object[] args) {
        account.log(format, args);
    }

    static OrderManager getOrderManager() {
        return orderManager();
    }

    static String getContractDesc(Instrument contract) {
        return contractDesc(contract);
    }

    static void submitLater(Instrument contract, OrderCreator order, OrderListener listener) {
        scheduleSubmit(contract, order, listener);
    }
}
