package trader.order.entry;

import jclient.Instrument;

import jfix.ItemType;

import trader.order.confirm.ConfirmHolder;

/**
 * What an order entry works on: the account, the contract (and the one shown), the order's state
 * and its delivery choice.
 */
public class EntryContext {

    private final OrderEntryState orderState = new OrderEntryState();
    /**
     * Built with this before the constructor ends; DeliveryControl only stores it.
     */
    private final DeliveryControl deliveryControl = new DeliveryControl(this);
    private String account;
    private Instrument contract;
    private Instrument displayedContract;
    private OrderEntryTarget target;
    private EntryPanel entryPanel;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Instrument getContract() {
        return contract;
    }

    /** Sets the contract, which is also the one shown. */
    public void setContract(Instrument contract) {
        this.contract = contract;
        // Setting the contract resets the one shown; call setDisplayedContract afterwards to show
        // another.
        this.displayedContract = contract;
    }

    public Instrument getDisplayedContract() {
        return displayedContract;
    }

    public void setDisplayedContract(Instrument displayedContract) {
        this.displayedContract = displayedContract;
    }

    public ItemType getInstrumentType() {
        // Null until a contract is set.
        return contract == null ? null : contract.getItemType();
    }

    public OrderEntryState getOrderState() {
        return orderState;
    }

    public ConfirmHolder getConfirmHolder() {
        // The holder comes from the order state and is not held here.
        return orderState.getConfirmHolder();
    }

    public DeliveryControl getDeliveryControl() {
        return deliveryControl;
    }

    /** The settlement part that shows the delivery confirmed, or null. */
    public EntryPanel getEntryPanel() {
        return entryPanel;
    }

    void setEntryPanel(EntryPanel entryPanel) {
        this.entryPanel = entryPanel;
    }

    public void setTarget(OrderEntryTarget target) {
        this.target = target;
    }

    /** The quantity entered, which the order asks delivery for. */
    public int getRequestedQuantity() {
        // Without a target the quantity stored in the holder is used; with one, the spinner's
        // value.
        return target == null ? getConfirmHolder().getRequestedQuantity() : target.getQuantitySpinner().getIntValue();
    }
}
