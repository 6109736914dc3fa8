/*
 * Hotkey and menu action named ShowNews that opens a new, empty headlines window, in which the
 * user then types a symbol.
 */
package feature.rss;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the headlines of a symbol.
 */
public class ShowNewsAction extends HotkeyAction {

    public ShowNewsAction() {
        super(new HotkeyTag("ShowNews", "News"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> new HeadlinesWindow().setVisible(true));
    }
}
