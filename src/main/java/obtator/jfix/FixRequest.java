package obtator.jfix;

import jfix.FixMessage;

/**
 * A FIX message the client sends to the server.
 */
public class FixRequest extends FixMessage {
}
