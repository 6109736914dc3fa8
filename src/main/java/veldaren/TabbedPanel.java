package veldaren;

import javax.swing.JTabbedPane;

/** Tabs in the program's style. */
public class TabbedPanel extends JTabbedPane {

    /** Sets how the tabs are laid out (scrolling tabs for SCROLL). */
    public void configureTabs(TabOptions options, Object style) {
        // Any value but SCROLL, null included, gives wrapped rows of tabs.
        setTabLayoutPolicy(options == TabOptions.SCROLL ? SCROLL_TAB_LAYOUT : WRAP_TAB_LAYOUT);
    }
}
