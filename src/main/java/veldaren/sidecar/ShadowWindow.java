package veldaren.sidecar;

import java.awt.Window;

import javax.swing.JWindow;

/**
 * One strip of a {@link WindowShadow}: a small unfocusable window.
 */
class ShadowWindow extends JWindow {

    final WindowShadow owner;

    ShadowWindow(WindowShadow owner, Window parent) {
        super(parent);
        this.owner = owner;
        // Unfocusable, so showing a strip never takes focus from the parent window.
        setFocusableWindowState(false);
        getContentPane().setBackground(java.awt.Color.WHITE);
    }
}
