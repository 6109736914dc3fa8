/*
 * Attaches the window's title-bar drag listener to the lineup panel. This runs only when the panel
 * sits in a DailyLineupWindow, and it uses the custom title bar's drag listener or else the
 * decoration title pane's listener. When no listener can be found yet, the task schedules itself
 * again after 100.
 */
package feature.lineup;

import java.awt.Component;
import java.awt.Window;

import veldaren.plaf.FrameDecoration;

import jutils.StringUtils;

import obtator.jutils.thread.Scheduler;

class LineupAttachTask implements Runnable {
    final DailyLineupPanel panel;

    LineupAttachTask(DailyLineupPanel lineuppanel) {
        panel = lineuppanel;
    }

    @Override
    public void run() {
        Window parentWindow = StringUtils.getWindow((Component) panel);
        // If the panel is not inside a DailyLineupWindow, the task stops and does not retry.
        if (!(parentWindow instanceof DailyLineupWindow)) {
            return;
        }
        DailyLineupWindow window = (DailyLineupWindow) parentWindow;
        if (window.usesCustomTitleBar()) {
            DailyLineupPanel.setMouseListener(panel, window.getCustomTitleBar().getDragListener());
        } else {
            FrameDecoration panel = window.getDecoration();
            if (panel != null) {
                DailyLineupPanel.setMouseListener(this.panel, panel.getTitlePane().getMouseInputListener());
            }
        }

        if (DailyLineupPanel.getMouseListener(panel) == null) // try again once a listener is available
        {
            Scheduler.schedule(100, DailyLineupPanel.getAttachTask(panel));
            return;
        }
        panel.addMouseListener(DailyLineupPanel.getMouseListener(panel));
        panel.addMouseMotionListener(DailyLineupPanel.getMouseListener(panel));
    }
}
