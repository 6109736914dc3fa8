/*
 * When run, runs the owner's ready action first, then cancels the given scheduler, then runs the
 * owner's tip action last, and only when one is set.
 */
package feature.welcome;

import obtator.jutils.thread.Scheduler;

class CallbackRunner implements Runnable {

    final ReadyActionTask owner;
    final Scheduler scheduler;

    CallbackRunner(ReadyActionTask owner, Scheduler timer) {
        this.owner = owner;
        this.scheduler = timer;

    }

    @Override
    public void run() {
        owner.readyAction.run();

        scheduler.cancel();

        if (owner.tipAction != null) {
            owner.tipAction.run();
        }

    }
}
