/*
 * Hotkey action that, on each run, creates a new fundamentals window, places it relative to the
 * source component and shows it. When the symbol selector has a symbol, it loads that symbol into
 * the window's pane. Only the latest window is kept for getLastWindow.
 */
package feature.company.fundamentals.ui;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the company fundamentals window for the symbol last chosen.
 */
public class ShowFundamentalsAction extends HotkeyAction {

    private FundamentalsWindow lastWindow;

    public ShowFundamentalsAction() {
        super(new HotkeyTag("ShowFundamentals", FundamentalsWindow.TITLE), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            lastWindow = new FundamentalsWindow();
            lastWindow.setLocationRelativeTo(source);
            lastWindow.setVisible(true);
            String symbol = context.getSymbolSelector().getSymbol();
            // With no symbol chosen, the window opens without loading anything.
            if (symbol != null) {
                lastWindow.getPane().load(symbol);
            }
        });
    }

    FundamentalsWindow getLastWindow() {
        return lastWindow;
    }
}
