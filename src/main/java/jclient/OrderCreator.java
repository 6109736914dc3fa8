package jclient;

import jbasket.AttributeDefaults;

/**
 * Creates orders, filling in the attribute defaults.
 */
public class OrderCreator {

    private final AttributeDefaults defaults = new AttributeDefaults();

    public AttributeDefaults getDefaults() {
        return defaults;
    }

    public boolean isTransmit() {
        return transmit;
    }

    /** What the order carries besides price and size: its source and whether its size is cash. */
    public static class Params {
        private String source;
        private boolean cashQuantity;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public boolean isCashQuantity() {
            return cashQuantity;
        }

        public void setCashQuantity(boolean cashQuantity) {
            this.cashQuantity = cashQuantity;
        }

        @Override
        public Params clone() {
            // Builds a new Params field by field without super.clone, so no
            // CloneNotSupportedException can arise although Params is not Cloneable.
            Params copy = new Params();
            copy.source = source;
            copy.cashQuantity = cashQuantity;
            return copy;
        }
    }

    /**
     * Starts non-null, but setParams can store null.
     */
    private Params params = new Params();
    private jalrotor.def.AccountSpec account;
    private trader.order.OrderSource source;
    private Instrument contract;
    private final norrivio.Attributes orderAttributes = new norrivio.Attributes();
    /**
     * A new ticket buys ('1') unless a constructor sets the side.
     */
    private char side = '1';
    private int quantity;
    /**
     * Stays Double.MAX_VALUE until setPrice is called, and createOrder hands that value to the
     * order as it is.
     */
    private double price = Double.MAX_VALUE;
    private boolean preview;
    /**
     * Confirm and transmit start true; preview starts false.
     */
    private boolean confirm = true;
    private boolean transmit = true;

    public OrderCreator() {
    }

    /** A ticket for orders made by the source (e.g. attached orders). */
    public OrderCreator(trader.order.OrderSource source) {
        // Leaves account null, side '1' and quantity 0.
        this.source = source;
    }

    public trader.order.OrderSource getSource() {
        return source;
    }

    /** The contract the ticket's orders are for (when the caller names none). */
    public void setContract(Instrument contract) {
        this.contract = contract;
    }

    public Instrument getContract() {
        return contract;
    }

    /** Attributes the ticket's orders get. */
    public norrivio.Attributes getOrderAttributes() {
        return orderAttributes;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /** A ticket for an account: side '1' buy or '2' sell, and quantity. */
    public OrderCreator(jalrotor.def.AccountSpec account, char side, int quantity) {
        // Leaves source and contract null.
        this.account = account;
        this.side = side;
        this.quantity = quantity;
    }

    public Params getParams() {
        return params;
    }

    public char getSide() {
        return side;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }


    /** A limit order for the instrument as the ticket describes it. */
    public Order createOrder(Instrument instrument) {
        // Only instrument, account, side, quantity and price reach the order; params, attributes,
        // preview, confirm and transmit stay on the ticket.
        Order order = new Order();
        // Falls back to the ticket's contract when the caller passes null; if both are null, the
        // order has no instrument.
        order.setInstrument(instrument != null ? instrument : contract);
        order.setAccount(account);
        order.setSide(side);
        order.setQuantity(quantity);
        order.setLimitPrice(price);
        return order;
    }
}
