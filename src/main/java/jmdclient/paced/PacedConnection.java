package jmdclient.paced;

/**
 * The connection a paced client sends a request's message on; answers the reply's bytes.
 */
public interface PacedConnection {

    /**
     * A thrown exception or a null reply gives the request the empty reply.
     */
    byte[] send(byte[] message) throws Exception;
}
