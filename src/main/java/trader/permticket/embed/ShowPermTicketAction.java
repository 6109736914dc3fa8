/*
 * Action that, each time its runnable runs, builds a new permanent ticket window, places it
 * relative to the source component and shows it.
 */
package trader.permticket.embed;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the permanent ticket.
 */
public class ShowPermTicketAction extends HotkeyAction {

    public ShowPermTicketAction() {
        super(new HotkeyTag("ShowPermTicket", "Permanent Ticket"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            PermTicketWindow window = new PermTicketWindow();
            window.setLocationRelativeTo(source);
            window.setVisible(true);
        });
    }
}
