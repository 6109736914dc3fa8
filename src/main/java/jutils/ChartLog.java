/*
 * Hands the area, level and arguments to ChartLogWriter.write, which logs them space-joined.
 */
package jutils;

import java.util.logging.Level;

public class ChartLog {

    public static void log(ChartLogWriter.DebugArea area, Level level, Object... args) {
        ChartLogWriter.write(area, level, args);
    }
}
