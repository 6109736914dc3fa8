/*
 * Runnable that tells each listener, in iteration order, that the holder was closed; when
 * alternateFlow is set, only the first listener is told.
 */
package feature.rss.details;

import java.util.Collection;

class ContentNotifier implements Runnable {
    ContentNotifier(NewsreadContentHolder holder, Collection listeners) {
        this.holder = holder;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        boolean flag = NewsreadContentHolder.alternateFlow;
        for (ContentListener listener : (Collection<ContentListener>) this.listeners) {
            listener.onClosed(this.holder);
            if (flag) {
                break;
            }
        }

    }

    final Collection listeners;
    final NewsreadContentHolder holder;
}
