/*
 * Opens a new cross orders window, owned by the main frame, each time it is performed, centred on
 * the component the action came from.
 */
package trader.order.cross;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the cross orders window.
 */
public class ShowCrossOrdersAction extends HotkeyAction {

    public ShowCrossOrdersAction() {
        super(new HotkeyTag("ShowCrossOrders", "Cross Orders"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        // Each call makes a new window; windows opened earlier stay as they are.
        execute(source, () -> {
            CrossOrdersDialog dialog = new CrossOrdersDialog(ClientContext.getMainFrame());
            dialog.setLocationRelativeTo(source);
            dialog.setVisible(true);
        });
    }
}
