package feature.adjustments;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads a server message's key/value lines (UTF-8) into the properties given.
 */
public class MessageParser {

    public static void parse(byte[] message, Properties target) throws IOException {
        // Properties format: key=value lines, # comments, backslash escapes. Read as UTF-8, not
        // the ISO-8859-1 of the stream overload. Keys present are overwritten and others are kept.
        target.load(new InputStreamReader(new ByteArrayInputStream(message), StandardCharsets.UTF_8));
    }
}
