package trader.order.entry;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the order entry window with its delivery, scale and attached-orders
 * sections.
 */
public class ShowOrderEntryWindowAction extends HotkeyAction {

    public ShowOrderEntryWindowAction() {
        // Registered under the hotkey name ShowOrderEntryWindow and shown as Order Ticket.
        super(new HotkeyTag("ShowOrderEntryWindow", "Order Ticket"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            // Each use opens a new window, centred on the source component.
            OrderEntryWindow window = new OrderEntryWindow();
            window.setLocationRelativeTo(source);
            window.setVisible(true);
        });
    }
}
