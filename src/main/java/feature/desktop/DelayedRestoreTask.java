/*
 * Runs when DesktopWindowController's minimum-size timer fires. It re-measures the host window's
 * minimum size. Then, only if location restore is enabled and the frame is not maximized, it
 * schedules a RestoreTask with a delay of 500.
 */
package feature.desktop;

import java.awt.Frame;
import java.awt.Point;

import jclient.ClientFrame;

import jutils.StringUtils;

import obtator.jutils.thread.Scheduler;

class DelayedRestoreTask implements Runnable {

    final DesktopWindowController owner;

    DelayedRestoreTask(DesktopWindowController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // The anchor location is captured before the re-measure, so RestoreTask gets the position
        // as it was when this task started.
        Point location = DesktopWindowController.getHost(owner).getAnchor().getLocation();
        final ClientFrame childFrame = DesktopWindowController.getHost(owner).getFrame();

        // Update the minimum size
        owner.measureWindowSize(false);

        boolean restoreLocation = StringUtils.isLocationRestoreEnabled();
        if (!restoreLocation) {
            return;
        }
        if (childFrame.getExtendedState() == Frame.MAXIMIZED_BOTH) {
            return;
        }
        Scheduler.runLater(500, new RestoreTask(this, childFrame, location));
    }
}
