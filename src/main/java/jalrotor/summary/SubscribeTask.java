/*
 * Runs a deferred summary subscription for the given spec and tags through
 * SummarySubscriber.subscribeWith.
 */
package jalrotor.summary;

import jalrotor.def.AccountSpec;

import java.util.List;

import jclient.ClientContext;

/**
 * Subscribes once the accounts are loaded, reusing the connection's account cluster.
 */
class SubscribeTask implements Runnable {
    final SummarySubscriber subscriber;
    final AccountSpec spec;
    final List<String> tags;

    SubscribeTask(SummarySubscriber subscriber, AccountSpec spec, List<String> tags) {
        this.subscriber = subscriber;
        this.spec = spec;
        this.tags = tags;
    }

    @Override
    public void run() {
        // The cluster id is read when the task runs, not when it is built, so it reflects the
        // account manager at that moment.
        SummarySubscriber.subscribeWith(subscriber, spec, tags,
                ClientContext.getInstance().getAccountManager().getClusterId());
    }
}
