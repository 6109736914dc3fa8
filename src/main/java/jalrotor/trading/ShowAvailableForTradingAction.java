/*
 * A hotkey action that, when performed, creates an account window titled Available for Trading,
 * builds its panel on it and opens it.
 */
package jalrotor.trading;

import jalrotor.base.AccountWindow;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the Available for Trading window.
 */
public class ShowAvailableForTradingAction extends HotkeyAction {

    public ShowAvailableForTradingAction() {
        super(new HotkeyTag("ShowAvailableForTrading", "Available for Trading"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            AccountWindow window = new AccountWindow("Available for Trading");
            // The panel is not kept in a variable; it is built with the window passed in, before
            // the window opens.
            new AvailableForTradingPanel(window);
            window.open();
        });
    }
}
