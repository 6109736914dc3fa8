/*
 * Key listener for the section table: F2 asks the editor to rename its selected section, and the
 * key is consumed so later listeners skip it.
 */
package feature.company.fundamentals.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * F2 in the section table renames the selected section.
 */
class SectionTableKeyHandler extends KeyAdapter {

    final SectionConfigPanel panel;

    SectionTableKeyHandler(SectionConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F2) {
            panel.onRenameSelected();
            e.consume();
        }
    }
}
