package jmdclient.paced;

/**
 * The response a paced client hands its request: the parsed reply.
 */
public interface PacedResponse<P> {

    void setReply(P reply);
}
