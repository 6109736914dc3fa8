package veldaren.plaf;

import java.util.logging.Logger;

/**
 * Logs what the look and feel and the window layout do.
 */
public class PlafLogger {

    private static final PlafLogger INSTANCE = new PlafLogger();
    private static final Logger LOG = Logger.getLogger("plaf");

    public static PlafLogger getInstance() {
        return INSTANCE;
    }

    /** Logs the parts joined; as a warning when important. */
    public void log(boolean important, Object[] parts) {
        // Parts are joined with no separator; a null part appears as "null".
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        // Fine messages appear only when the plaf logger's level allows FINE.
        if (important) {
            LOG.warning(sb.toString());
        } else {
            LOG.fine(sb.toString());
        }
    }
}
