package jmdclient.paced;

/**
 * A request of a paced client: its message, and told the response when its reply arrives.
 */
public interface PacedRequest<R> {

    /**
     * Called at most once, on the client's sender thread, and never once cancelled before its
     * reply arrives.
     */
    void handleResponse(R response);

    /** The message sent for the request. */
    byte[] getMessage();
}
