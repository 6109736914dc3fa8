/*
 * A hotkey action that asks for a symbol and opens its chart in the chart window.
 */
package com.ib.chart;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/** Menu action: asks for a symbol and opens its chart. */
public class ShowChartAction extends HotkeyAction {

    public ShowChartAction() {
        super(new HotkeyTag("ShowChart", "Chart"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            // The dialog starts filled with "AAPL"; Cancel returns null and an empty entry is
            // ignored.
            String symbol = JOptionPane.showInputDialog(source, "Symbol", "AAPL");
            if (symbol != null && !symbol.trim().isEmpty()) {
                // The symbol is trimmed and upper-cased because ChartWindow.instrumentFor compares
                // symbols exactly.
                ChartWindow.openChart(context, symbol.trim().toUpperCase());
            }
        });
    }
}
