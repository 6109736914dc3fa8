/*
 * Sends warnings and errors to the shared "jclient" java.util.logging logger, at WARNING and
 * SEVERE.
 */
package jutils;

import java.util.logging.Logger;

public class Log {

    private static final Logger LOG = Logger.getLogger("jclient");

    public static void warn(String message) {
        LOG.warning(message);
    }

    public static void error(String message) {
        LOG.severe(message);
    }
}
