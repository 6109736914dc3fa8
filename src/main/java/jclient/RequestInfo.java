package jclient;

/**
 * What came with a request's answer: the callback object the request was made with.
 */
public class RequestInfo {
    /**
     * Set once and may be null.
     */
    private final Object tag;

    public RequestInfo(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
