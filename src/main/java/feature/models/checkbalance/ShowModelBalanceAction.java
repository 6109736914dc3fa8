/*
 * A hotkey action that opens the model balance check window by handing ModelBalanceTab::open to
 * execute.
 */
package feature.models.checkbalance;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the model balance check tab.
 */
public class ShowModelBalanceAction extends HotkeyAction {

    public ShowModelBalanceAction() {
        super(new HotkeyTag("ShowModelBalance", "Model Balance Check"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        // Each perform builds a new tab window and starts its check; it does not look for a window
        // that is already open.
        execute(source, ModelBalanceTab::open);
    }
}
