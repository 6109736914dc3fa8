/*
 * Tests that the action menu lets a menu action supply its own item, and that updatable items are
 * refreshed when the menu opens. A counting item records update calls, and a stub action always
 * returns that same item.
 */
package veldaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

import trader.action.MenuAction;

public class ActionMenuTest {

    /**
     * Counts each update call so the test can check how many refreshes took place.
     */
    static class CountingItem extends JMenuItem implements UpdatableMenuItem {
        int updates;

        @Override
        public void update() {
            updates++;
        }
    }

    static class ItemAction extends AbstractAction implements MenuAction {
        final CountingItem item = new CountingItem();

        @Override
        public JMenuItem createMenuItem() {
            return item;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    @After
    public void end() throws Exception {
        SwingWait.disposeAll();
    }

    @Test
    public void menuActionsBuildTheirItemsAndTheItemsRefreshWhenTheMenuOpens() throws Exception {
        ActionMenu menu = new ActionMenu("Actions");
        ItemAction action = new ItemAction();
        JMenuItem[] added = new JMenuItem[1];
        SwingWait.onEdt(() -> {
            // add is expected to return the item the action built, not a new one.
            added[0] = menu.add(action);
            // A plain item that does not implement UpdatableMenuItem sits beside it.
            menu.add(new JMenuItem("plain"));
            JFrame frame = new JFrame();
            JMenuBar bar = new JMenuBar();
            bar.add(menu);
            frame.setJMenuBar(bar);
            frame.pack();
            frame.setVisible(true);
            // Selecting the menu in a shown frame opens it, which the test expects to update the
            // action's item exactly once.
            menu.setSelected(true);
        });
        assertSame(action.item, added[0]);
        assertEquals(1, action.item.updates);
    }
}
