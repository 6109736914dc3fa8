package veldaren.zippy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands clicks on a panel's title strip to the panel's handler.
 */
class TitleMouseListener extends MouseAdapter {

    final Zippy<?> owner;

    TitleMouseListener(Zippy<?> owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Every click is passed on, whatever button or count.
        Zippy.titleClicked(owner);
    }
}
