package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The open trading sessions, found by the account of a request.
 */
public class Sessions {

    private final List<Session> sessions = new ArrayList<>();

    public void add(Session session) {
        sessions.add(session);
    }

    /**
     * The first session, in the order they were added, whose account equals the request's; null
     * when none does.
     */
    public Session find(OrderRequest request) {
        for (Session session : sessions) {
            if (session.getAccount().equals(request.getAccount())) {
                return session;
            }
        }
        return null;
    }
}
