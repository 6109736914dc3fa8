package veldaren.wintab;

import java.awt.Font;

/**
 * Takes a new font for its text.
 */
public interface FontReceiver {

    void applyFont(Font font);
}
