/*
 * Registers a hotkey action tagged LiquidateLast and keeps one shared set of position keys marked
 * as being liquidated, set through setLiquidating and read through isLiquidating.
 */
package jhotkey;

import java.awt.Component;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.ClientContext;

import trader.common.tag.HotkeyTag;

/**
 * Liquidates the last position chosen; remembers the positions being liquidated.
 */
public class LiquidateLastAction extends HotkeyAction {

    /**
     * Static and synchronized, so all instances and threads see one set, and a key marked twice is
     * still held once.
     */
    private static final Set<String> LIQUIDATING = Collections.synchronizedSet(new HashSet<>());

    public LiquidateLastAction() {
        super(new HotkeyTag("LiquidateLast", "Liquidate Last"), false, null);
    }

    public static boolean isLiquidating(String positionKey) {
        return LIQUIDATING.contains(positionKey);
    }

    public static void setLiquidating(String positionKey, boolean liquidating) {
        if (liquidating) {
            LIQUIDATING.add(positionKey);
        } else {
            // Removing a key that was never marked leaves the set unchanged.
            LIQUIDATING.remove(positionKey);
        }
    }

    @Override
    public void perform(ClientContext context, Component source) {
    }
}
