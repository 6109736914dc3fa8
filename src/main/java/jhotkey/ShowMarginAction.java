/*
 * Shows one dialog with a line for each account in the client context. Each line gives the account
 * code and its initial and maintenance margin requirements, read from the account's detail values
 * under InitMarginReq and MaintMarginReq.
 */
package jhotkey;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import jalrotor.def.AccountSpec;

import jclient.ClientContext;

import jutils.StringUtils;

import trader.common.tag.HotkeyTag;

/**
 * Shows the margin requirements of the user's accounts.
 */
public class ShowMarginAction extends HotkeyAction {

    /**
     * This is the only instance, since the constructor is private.
     */
    public static final ShowMarginAction INSTANCE = new ShowMarginAction();

    private ShowMarginAction() {
        super(new HotkeyTag("ShowMargin", "Margin Requirements"), true, null);
    }

    public JMenuItem createMenuItem(Object target, boolean withText) {
        JMenuItem item = new JMenuItem(withText ? getDisplayName() : "");
        // Clicking the item runs perform with client() as the context and the item itself as the
        // dialog's parent. When withText is false, the item has no label.
        item.addActionListener(e -> perform(client(), item));
        return item;
    }

    @Override
    public void perform(ClientContext context, Component source) {
        StringBuilder text = new StringBuilder();
        for (AccountSpec account : context.getAccountContext().getAccounts()) {
            // A detail map without one of the two keys hands null to formatAmount for that value.
            java.util.Map<String, Double> values = context.getAccountContext().getAccountData(account).getDetails();
            text.append(account.getCode()).append(": initial ").append(StringUtils.formatAmount(values.get("InitMarginReq")))
                    .append(", maintenance ").append(StringUtils.formatAmount(values.get("MaintMarginReq"))).append('\n');
        }
        // With no accounts, the dialog opens with empty text.
        JOptionPane.showMessageDialog(source, text.toString(), getDisplayName(), JOptionPane.INFORMATION_MESSAGE);
    }
}
