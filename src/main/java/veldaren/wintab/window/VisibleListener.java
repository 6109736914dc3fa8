/*
 * When the welcome view reports it is visible, makes the stored tab frame visible again, unless
 * the frame was already closed; the closed check only runs when skipChecks is off.
 */
package veldaren.wintab.window;

import feature.welcome.WelcomeVisibilityListener;

import trader.tab.TabFrame;

class VisibleListener implements WelcomeVisibilityListener {
    
    final WindowTabController outer;
    
    final TabFrame tab;
    
    VisibleListener(WindowTabController window, TabFrame t) {
        outer = window;
        tab = t;
    }
    
    @Override
    public void onVisible() {
        if (!WindowTabController.skipChecks) {
            if (tab.isClosed()) {
                return;
            }
        }
        tab.setVisible(true);
    }
    
}
