/*
 * Opens the orders page in a window of its own when the hotkey action runs. The work passed to
 * execute builds a frame around a new OrdersPage, and a window listener disposes the page once the
 * frame is closed.
 */
package trader.common.page;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the orders page.
 */
public class ShowOrdersPageAction extends HotkeyAction {

    public static final String TITLE = "Orders";

    public ShowOrdersPageAction() {
        // The tag's key "ShowOrdersPage" names the action, and its text, the title, is what the
        // user sees.
        super(new HotkeyTag("ShowOrdersPage", TITLE), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            JFrame frame = new JFrame(TITLE);
            // DISPOSE_ON_CLOSE is what makes windowClosed fire when the user closes the frame;
            // with HIDE_ON_CLOSE the frame would only be hidden and the page below would never be
            // disposed.
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            OrdersPage page = new OrdersPage();
            frame.getContentPane().add(page);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    page.dispose();
                }
            });
            // The frame starts 1600 by 400 pixels and is centered on the component the action came
            // from.
            frame.setSize(1600, 400);
            frame.setLocationRelativeTo(source);
            frame.setVisible(true);
        });
    }
}
