package jutils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes chart diagnostics, one logger per area.
 */
public class ChartLogWriter {

    /** The parts of the charts whose diagnostics can be told apart. */
    public enum DebugArea {
        CACHE, CHARTS, CONFIG, DATA, GRAPHS, SETTINGS, TRADER, UPDATE
    }

    static void write(Object area, Level level, Object[] args) {
        // The logger name is "chart." plus the area's name, for example chart.CACHE.
        Logger logger = Logger.getLogger("chart." + area);
        // Checked first, so the arguments are not joined for a level that would be dropped.
        if (!logger.isLoggable(level)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            // Arguments are joined by single spaces, and a null argument appears as "null".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg);
        }
        logger.log(level, sb.toString());
    }
}
