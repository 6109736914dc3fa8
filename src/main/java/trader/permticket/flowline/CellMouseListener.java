/*
 * Turns on the highlight of the renderer's secondary cell when the mouse enters the watched
 * component, and turns it off on leaving. The secondary cell is looked up anew on each event.
 */
package trader.permticket.flowline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the secondary cell while the mouse is over it.
 */
class CellMouseListener extends MouseAdapter {

    final FlowLineCellRenderer renderer;

    CellMouseListener(FlowLineCellRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        FlowLineCellRenderer.getSecondaryCell(renderer).setHighlighted(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        FlowLineCellRenderer.getSecondaryCell(renderer).setHighlighted(false);
    }
}
