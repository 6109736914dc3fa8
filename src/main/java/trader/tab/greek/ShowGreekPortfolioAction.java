/*
 * Opens the greek portfolio window for the signed-in account, showing it empty at once and filling
 * it on a background thread.
 */
package trader.tab.greek;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import jutils.StringUtils;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the greek portfolio tab of the signed-in account.
 */
public class ShowGreekPortfolioAction extends HotkeyAction {

    public ShowGreekPortfolioAction() {
        super(new HotkeyTag("ShowGreekPortfolio", "Greek Portfolio"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        obtator.jclient.login.LoginInfo login = context.loginManager().getLoginInfo();
        // With no login there is no account, so nothing opens.
        if (login == null) {
            return;
        }
        GreekPortfolioWindow window = new GreekPortfolioWindow(login.getAccountId());
        window.setLocationRelativeTo(source);
        window.setVisible(true);
        // load blocks on the servers and on the event thread, so it runs on its own named thread.
        // Any exception it throws is logged.
        new Thread(() -> {
            try {
                window.load();
            } catch (Exception e) {
                StringUtils.logError("greek portfolio", e);
            }
        }, "greek portfolio").start();
    }
}
