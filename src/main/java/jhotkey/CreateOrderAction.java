package jhotkey;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.Order;

import jhotkey.selection.Selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * Creates an order of its side in the window the hotkey is pressed in; the window asks for the
 * price.
 */
public class CreateOrderAction extends HotkeyAction {

    public static final int DEFAULT_QUANTITY = 100;

    private final char side;

    public CreateOrderAction(String name, char side) {
        // The name doubles as the icon name, and the action needs trading mode.
        super(name, name, ApplicationMode.TRADING);
        this.side = side;
    }

    /** '1' buys, '2' sells. */
    public char getSide() {
        return side;
    }

    /** Completes the prepared order (instrument, side and price set) with the default quantity. */
    public Order createOrder(Order prepared, Selection[] selections) {
        // Overwrites any quantity already set; the selections are not used.
        prepared.setQuantity(DEFAULT_QUANTITY);
        return prepared;
    }

    @Override
    public void perform(ClientContext context, Component source) throws HotkeyException {
        // The order can only be created in a window that is, or contains, the source.
        HotkeyHandler handler = findHandler(source);
        if (handler == null) {
            throw new HotkeyException("no window to create the order in");
        }
        handler.handle(source, this);
    }
}
