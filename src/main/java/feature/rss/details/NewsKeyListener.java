/*
 * Key listener that, while Alt is held, moves the news window holding the key's source back on
 * Left and forward on Right; other keys are ignored.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * Alt+Left and Alt+Right go back and forward in the news window the key was typed in.
 */
class NewsKeyListener extends KeyAdapter {

    @Override
    public void keyPressed(KeyEvent event) {
        if (!event.isAltDown()) {
            return;
        }
        Component source = (Component) event.getSource();
        // The source may be the window itself or any component inside it; keys from outside a news
        // window do nothing.
        NewsreadWindow window = source instanceof NewsreadWindow ? (NewsreadWindow) source
                : (NewsreadWindow) SwingUtilities.getAncestorOfClass(NewsreadWindow.class, source);
        if (window == null) {
            return;
        }
        if (event.getKeyCode() == KeyEvent.VK_LEFT) {
            window.goBack(true);
        } else if (event.getKeyCode() == KeyEvent.VK_RIGHT) {
            window.goForward(true);
        }
    }
}
