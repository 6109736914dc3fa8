package feature.desktop;

import java.awt.Rectangle;

import belvalio.AdjustIbisConfiguration;
import belvalio.WindowConfiguration;

/**
 * Reads and writes the desktop's values in the host frame's window configuration.
 */
class IbisHelper {

    private IbisHelper() {
    }

    /** The offset stored under the key, created at 0 when missing. */
    static AdjustIbisConfiguration getOffset(WindowConfiguration config, String key) {
        Object value = config.getSetting(key);
        // A value of any other type under the key is replaced by a fresh offset.
        if (value instanceof AdjustIbisConfiguration) {
            return (AdjustIbisConfiguration) value;
        }
        AdjustIbisConfiguration offset = new AdjustIbisConfiguration(key);
        // Stored at once so that later calls return this same instance.
        config.put(key, offset);
        return offset;
    }

    static void storeBounds(HostWindow host, Rectangle bounds) {
        WindowConfiguration config = host.getFrame().getWindowConfiguration();
        config.setX(bounds.x);
        config.setY(bounds.y);
        config.setWidth(bounds.width);
        config.setHeight(bounds.height);
    }

    static void refresh(HostWindow host) {
        host.getDesktop().refresh();
    }
}
