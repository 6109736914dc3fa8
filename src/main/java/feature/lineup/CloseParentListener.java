/*
 * Handles the toggle button: it finds the window that holds the panel's toggle button and flips
 * that window's toggled state; if the window is not a ToggleWindow, it logs an error and changes
 * nothing.
 */
package feature.lineup;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.StringUtils;

import trader.common.factory.ToggleWindow;

class CloseParentListener implements java.awt.event.ActionListener {
    final DailyLineupPanel panel;

    CloseParentListener(DailyLineupPanel lineuppanel) {
        panel = lineuppanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Window parentWindow = StringUtils.getWindow(DailyLineupPanel.getToggleButton(panel));
        if (!(parentWindow instanceof ToggleWindow)) {
            StringUtils.logError("Unexpected parent class:" + parentWindow);
        } else {
            ((ToggleWindow) parentWindow).setToggled(!((ToggleWindow) parentWindow).isToggled());
        }
    }
}
