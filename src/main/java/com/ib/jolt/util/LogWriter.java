/*
 * Static helpers that log one line to the "jolt" logger: Info at INFO, Debug at FINE and Error at
 * SEVERE.
 */
package com.ib.jolt.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes log lines of a source: its class name and the parts, separated by blanks.
 */
public final class LogWriter {

    private static final Logger LOG = Logger.getLogger("jolt");

    private LogWriter() {
    }

    public static void Info(Object source, Object... parts) {
        log(Level.INFO, source, parts);
    }

    public static void Debug(Object source, Object... parts) {
        log(Level.FINE, source, parts);
    }

    public static void Error(Object source, Object... parts) {
        log(Level.SEVERE, source, parts);
    }

    private static void log(Level level, Object source, Object... parts) {
        // The level is checked first, so no line is built when the level is off.
        if (LOG.isLoggable(level)) {
            // Each part is appended after a blank, so a null part prints "null". Source Foo with
            // parts 1 and "x" gives "Foo 1 x".
            StringBuilder line = new StringBuilder(source.getClass().getSimpleName());
            for (Object part : parts) {
                line.append(' ').append(part);
            }
            LOG.log(level, line.toString());
        }
    }
}
