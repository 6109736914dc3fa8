package jclient;

/**
 * The handler of a request as its owner sees it: answers go back through it.
 */
public class ClientLevel extends RequestHandler implements InputHandler {

    private final RequestHandler handler;

    public ClientLevel(RequestHandler handler) {
        // Takes the wrapped handler's request, pending state, order flag and owner, so this level
        // stands for the same request.
        super(handler.getRequest(), handler.getPending(), handler.createsOrder(), handler.getOwner());
        this.handler = handler;
    }

    @Override
    public void process(jsecdef.SearchReply reply) {
        handler.process(reply);
    }

    /** The text typed is the request's symbol. */
    @Override
    public void setInput(String text) {
        // Without a request the typed text is dropped.
        if (getRequest() != null) {
            getRequest().setSymbol(text);
        }
    }

    @Override
    public void onFailure(String message) {
        handler.onFailure(message);
    }
}
