/*
 * Hotkey action that opens a new order entry window each time it runs, through
 * HotkeyAction.execute.
 */
package feature.details.order.ui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the order entry window.
 */
public class ShowOrderEntryAction extends HotkeyAction {

    public static final String TITLE = "Order Entry";

    public ShowOrderEntryAction() {
        super(new HotkeyTag("ShowOrderEntry", TITLE), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> {
            JFrame frame = new JFrame(TITLE);
            // Each window is disposed on close, not hidden, and is placed relative to the
            // component that triggered the action.
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(new OrderEntryPanel());
            frame.pack();
            frame.setLocationRelativeTo(source);
            frame.setVisible(true);
        });
    }
}
