package trader.order.entry.scale;

import java.awt.Window;

/**
 * A window the scale panel shows in or is drawn on.
 */
interface ScaleHost {
    /**
     * A single method, so a lambda can serve as the host, as ScalePanel's own does.
     */
    Window getWindow();
}
