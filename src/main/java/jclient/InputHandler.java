package jclient;

/**
 * Receives the text typed where a contract was searched, to put the chosen contract back.
 */
public interface InputHandler {

    /**
     * The text of the chosen contract, which replaces what was typed.
     */
    void setInput(String text);
}
