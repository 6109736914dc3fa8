/*
 * Hands out one shared factory whose method builds a non-editable, transparent HTML text pane,
 * with a font and a mouse listener only when they are given.
 */
package veldaren.html;

import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.JTextPane;

/**
 * Creates the read-only HTML text panes of the program.
 */
public class HtmlPaneFactory {

    private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();

    public static HtmlPaneFactory getInstance() {
        return INSTANCE;
    }

    public JTextPane createTextPane(String text, Font font, MouseListener mouseListener) {
        JTextPane pane = new JTextPane();
        pane.setContentType("text/html");
        pane.setEditable(false);
        pane.setOpaque(false);
        // Makes the HTML rendering use the pane's own font and foreground, so the font set below
        // takes effect.
        pane.putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        if (font != null) {
            pane.setFont(font);
        }
        pane.setText(text);
        if (mouseListener != null) {
            pane.addMouseListener(mouseListener);
        }
        return pane;
    }
}
