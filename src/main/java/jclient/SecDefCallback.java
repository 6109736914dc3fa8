package jclient;

/**
 * Receives the answer to a security definition request.
 */
public interface SecDefCallback {
    /**
     * Called with the response to one security definition request.
     */
    void process(jsecdef.SecDefResponse secDef);
}
