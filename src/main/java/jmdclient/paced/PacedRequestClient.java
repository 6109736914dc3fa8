package jmdclient.paced;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import jmdclient.HmdsRequestType;

import feature.mt.shared.ProtocolUtil;

import jutils.NamedThreadFactory;
import jutils.StringUtils;

/**
 * Sends requests one at a time, in the order they were sent, each on its connection; parses each
 * reply and hands the response to its request. A cancelled request gets no response.
 *
 * @param <C> the connection
 * @param <R> the response handed to the request
 * @param <P> the parsed reply
 */
public abstract class PacedRequestClient<C extends PacedConnection, R extends PacedResponse<P>, P> {

    private final HmdsRequestType type;
    private final AtomicInteger nextId = new AtomicInteger();
    /**
     * Holds each request from submit until its response is handed on or it is cancelled.
     */
    private final Map<String, Pending> pending = Collections.synchronizedMap(new HashMap<String, Pending>());
    private final ExecutorService sender;

    protected PacedRequestClient(HmdsRequestType type) {
        this.type = type;
        // One thread, so messages go out one at a time in submit order.
        this.sender = Executors.newSingleThreadExecutor(new NamedThreadFactory(type.getPrefix() + " requests"));
    }

    protected static jclient.ClientContext client() {
        return jclient.ClientContext.getInstance();
    }

    protected abstract P emptyReply();

    protected abstract P parseReply(C client, R response, byte[] message) throws Exception;

    protected abstract R createResponse();

    /** Sends the request's message and keeps the request until its reply; returns the request's id. */
    public String submit(C client, PacedRequest<R> request) {
        // Ids count from 1: "news-1", "news-2".
        String id = type.getPrefix() + "-" + nextId.incrementAndGet();
        // Stored before sending, or the sender could find no entry and drop the request.
        pending.put(id, new Pending(client, request));
        sendMessage(id, request.getMessage());
        return id;
    }

    /** Sends the message of the request with that id; its reply reaches the request unless cancelled. */
    protected void sendMessage(String requestId, byte[] message) {
        sender.execute(() -> {
            Pending p = pending.get(requestId);
            // Cancelled before its turn: nothing is sent.
            if (p == null) {
                return;
            }
            R response = createResponse();
            try {
                byte[] reply = p.client.send(message);
                // A null reply becomes the empty reply rather than being parsed.
                response.setReply(reply == null ? emptyReply() : parseReply(p.client, response, reply));
            } catch (Exception e) {
                StringUtils.logError("news request " + requestId + " failed", e);
                // A failed send or parse still hands on a response, holding the empty reply.
                response.setReply(emptyReply());
            }
            // Only whoever removes the entry decides; a cancel during the send wins and nothing is
            // delivered.
            if (pending.remove(requestId) != null) {
                p.request.handleResponse(response);
            }
        });
    }

    /** Drops the request: a reply that comes later is not handed on. */
    protected void cancelRequest(String requestId) {
        pending.remove(requestId);
    }

    /** Undoes the wire's encoding of a reply: its lines are packed (see {@link ProtocolUtil#packLines}). */
    protected byte[] decode(byte[] message) {
        return ProtocolUtil.unpackLines(message);
    }

    private class Pending {
        final C client;
        final PacedRequest<R> request;

        Pending(C client, PacedRequest<R> request) {
            this.client = client;
            this.request = request;
        }
    }
}
