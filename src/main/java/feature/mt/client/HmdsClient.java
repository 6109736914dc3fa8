package feature.mt.client;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import feature.mt.shared.Connection;
import feature.mt.shared.ProtocolUtil;

import jmdclient.paced.PacedConnection;

/**
 * The connection to the news server of a route. The server is the stand-in (stubs/standin/NewsServer),
 * reached in-process.
 */
public class HmdsClient implements PacedConnection {

    private final Connection route;

    public HmdsClient(Connection route) {
        this.route = route;
    }

    public Connection getRoute() {
        return route;
    }

    /** A request's key/value lines as the wire carries them: UTF-8 text with its lines packed. */
    public static byte[] encode(Properties properties) {
        StringWriter out = new StringWriter();
        try {
            // Writing through a Writer leaves characters beyond Latin-1 unescaped, and they reach
            // the wire as UTF-8. A timestamp comment line always comes first.
            properties.store(out, null);
        } catch (IOException e) {
            // StringWriter does not throw IOException, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return ProtocolUtil.packLines(out.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public byte[] send(byte[] message) {
        // Every message is handled with this client's route, which is fixed at construction.
        return standin.NewsServer.getInstance().handle(route, message);
    }
}
