/*
 * Toolbar, not floatable, whose back and forward buttons call goBack and goForward on the news
 * window that contains it; the window enables them through update and clears them through clear.
 */
package feature.rss.details;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Back and forward buttons of a news window.
 */
class NavigationToolbar extends JToolBar {

    private final JButton back = new JButton("<");
    private final JButton forward = new JButton(">");

    NavigationToolbar() {
        setFloatable(false);
        back.addActionListener(e -> window().goBack(false));
        forward.addActionListener(e -> window().goForward(false));
        add(back);
        add(forward);
    }

    /**
     * The window is found at each click, so the buttons act on whichever news window holds the
     * toolbar at that moment.
     */
    private NewsreadWindow window() {
        return (NewsreadWindow) SwingUtilities.getAncestorOfClass(NewsreadWindow.class, this);
    }

    /**
     * Note the order: the forward flag comes first, then the back flag.
     */
    void update(boolean canGoForward, boolean canGoBack) {
        forward.setEnabled(canGoForward);
        back.setEnabled(canGoBack);
    }

    /** Takes back the buttons' rollover look after a navigation. */
    void resetStatus() {
        back.getModel().setRollover(false);
        forward.getModel().setRollover(false);
    }

    void clear() {
        update(false, false);
    }
}
