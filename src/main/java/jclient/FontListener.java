package jclient;

import java.awt.Font;

/**
 * Told when the font of a kind of text changes.
 */
public interface FontListener {

    /**
     * Receives the new font of the kind this listener was added for.
     */
    void fontChanged(Font font);
}
