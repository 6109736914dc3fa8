/*
 * A window-ready watch that gets its timer from the controller; on completion it prunes the
 * watched collection through the controller before the base completion runs.
 */
package feature.welcome;

import java.util.Collection;

import jclient.WindowReadyCallback;
import jclient.WindowReadyWatch;

import obtator.jutils.thread.Scheduler;

class WindowCollectionTask extends WindowReadyWatch {

    final Collection collection;
    final WelcomeController controller;

    WindowCollectionTask(WelcomeController controller, WindowReadyCallback listener, int i, Collection collection) {
        super(listener, i);
        this.controller = controller;
        this.collection = collection;
    }

    @Override
    public Scheduler createTimer() {
        return WelcomeController.createTimer(controller);
    }

    @Override
    public void complete() {
        int clearedCount = collection.size();
        WelcomeController.pruneWindows(controller, collection);
        // A refresh happens only when pruning changed the size, e.g. 5 windows pruned to 3; the
        // base completion runs in every case.
        if (collection.size() != clearedCount) {
            WelcomeController.refresh(controller);
        }
        super.complete();
    }
}
