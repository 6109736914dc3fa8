package portfolio.model;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the model investing window.
 */
public class ShowModelInvestingAction extends HotkeyAction {

    public ShowModelInvestingAction() {
        super(new HotkeyTag("ShowModelInvesting", "Model Investing"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> ModelsInvestmentInstance.open(null));
    }
}
