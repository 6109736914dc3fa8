/*
 * Hotkey action that prompts the user for a symbol in a dialog with a prefilled default, then
 * opens a Time & Sales window for the instrument found for that symbol.
 */
package com.ib.chart.timesales;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

import com.ib.chart.ChartWindow;

/** Menu action: asks for a symbol and opens its Time & Sales window. */
public class ShowTimeSalesAction extends HotkeyAction {

    public ShowTimeSalesAction() {
        super(new HotkeyTag("ShowTimeSales", TimeSalesWindow.NAME), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            String symbol = JOptionPane.showInputDialog(source, "Symbol", "AAPL");
            // Cancelling the dialog gives null and blank input is skipped; otherwise the text is
            // trimmed and upper-cased, so " abc " is looked up as "ABC".
            if (symbol != null && !symbol.trim().isEmpty()) {
                TimeSalesWindow.open(context, ChartWindow.instrumentFor(context, symbol.trim().toUpperCase()));
            }
        });
    }
}
