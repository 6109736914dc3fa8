package trader.tab;

import java.awt.event.WindowEvent;

/**
 * The panel of a trading tab shown in a grid cell.
 */
public interface TraderTab {

    /** Told when the tab's window loses the focus. */
    void windowFocusLost(WindowEvent event);
}
