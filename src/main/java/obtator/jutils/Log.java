/*
 * Forwards messages to the java.util.logging logger named "obtator", either as plain info or as
 * severe with the exception attached.
 */
package obtator.jutils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
    private static final Logger LOG = Logger.getLogger("obtator");

    public static void info(String message) {
        LOG.info(message);
    }

    public static void error(String message, Throwable e) {
        LOG.log(Level.SEVERE, message, e);
    }

    public static void logException(Throwable e) {
        // The message is the exception's string form.
        LOG.log(Level.SEVERE, String.valueOf(e), e);
    }
}
