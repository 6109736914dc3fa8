/*
 * Describes a transfer of a holding between sub-accounts and hands it to the account server. One
 * constructor builds a contract transfer identified by conid and priced; the other builds a cash
 * transfer identified by a currency key. Whether key is set decides both which server call send
 * makes and what toString prints.
 */
package jfix;

import standin.AccountServer;

/**
 * Moves a model sub-account's holding (a contract by conid, or cash by currency) to another
 * sub-account of the same account, "Core" by default.
 */
public class PositionTransfer implements FixEvent {
    private final String account;
    private final String model;
    private final String target;
    private final int conid;
    private final String key;
    private final double quantity;
    private final double price;

    public PositionTransfer(String account, String model, String target, int conid, double quantity, double price,
            Side side, int instance) {
        this.account = account;
        this.model = model;
        this.target = target;
        this.conid = conid;
        // A null key marks this as a contract transfer for send and toString.
        this.key = null;
        // The stored quantity is whatever side.signed returns for the given amount.
        this.quantity = side.signed(quantity);
        this.price = price;
    }

    public PositionTransfer(String account, String model, String target, String key, double quantity, int instance) {
        this.account = account;
        this.model = model;
        this.target = target;
        // Cash transfers get conid 0 and price 1, and their quantity is stored as given, with no
        // side applied.
        this.conid = 0;
        this.key = key;
        this.quantity = quantity;
        this.price = 1;
    }

    public String getAccount() {
        return account;
    }

    public String getModel() {
        return model;
    }

    public String getTarget() {
        return target;
    }

    public int getConid() {
        return conid;
    }

    public String getKey() {
        return key;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    /** Hands the transfer to the account server; false when it was refused. */
    public boolean send() {
        if (key != null) {
            return AccountServer.getInstance().transferCash(account, model, target, key, quantity);
        }
        return AccountServer.getInstance().transferPosition(account, model, target, conid, quantity, price);
    }

    @Override
    public String toString() {
        // For example, account A, model M, target Core, conid 42 and quantity 5 print A.M -> Core
        // 5.0 #42; a cash transfer prints its key in place of #conid.
        return account + "." + model + " -> " + target + " " + quantity + " " + (key != null ? key : "#" + conid);
    }
}
