/*
 * Manages newsread windows and the news requests behind them. Requests are enqueued on a work
 * queue, which hands them to a NewsRequestHandler processor; each in-flight request's feed source
 * is kept in a map until a result or error removes it. Results reach the request's callback only
 * if it is not cancelled. show() opens a details dialog as the single active window, and
 * showContent() moves a holder's content into a NewsreadFrame held in the group's window slot. A
 * registered restorer rebuilds frames from saved configuration, and the static methods give
 * package code access to the private handlers.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import jclient.ManagedWindow;
import jclient.WindowUtils;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.StringUtils;

import trader.common.WindowSlot;

import feature.mt.client.rss.RssFeedSource;
import feature.mt.shared.Connection;

public class NewsreadWindowManager extends trader.constrained.WindowManagerBase {
    @Override
    protected boolean isManaged(ManagedWindow window) {
        return window instanceof NewsreadFrame;
    }

    @Override
    public String getName() {
        return "Newsread Window";
    }

    private String getWindowTitle() {
        return this.getClient().getDisplayName();
    }

    public NewsreadWindowManager() {
        // The queue is started at construction so that requestLoad works at once; shutdown(true)
        // stops it.
        this.requestQueue.start();
    }

    public void requestLoad(NewsRequest request) {
        this.requestQueue.enqueue(request);
    }

    public void removeContent(NewsRequest request) {
        // Only a request that still has a feed source causes an unregister from the feed registry;
        // an unknown request is ignored.
        RssFeedSource source = this.contentMap.remove(request);
        if (source != null) {
            this.getClient().getNewsFeatures().getFeedRegistry().unregister(source);
        }

    }

    private RssFeedSource createContent(NewsRequest request, Connection connection) {
        RssFeedSource source = new RequestFeedSource(this, request, connection);
        this.contentMap.put(request, source);
        return source;
    }

    private void onError(NewsRequest request, String message, Connection connection, Exception exception) {
        boolean flag = NewsreadContentHolder.alternateFlow;
        if (!flag) {
            if (exception != null) {
                StringUtils.logError(message, exception);
            }

            // The entry is dropped before the cancellation check, so a cancelled request is also
            // cleared from the map; only uncancelled ones get the connection and the error
            // callback.
            this.contentMap.remove(request);
            if (request.isCancelled()) {
                return;
            }

            request.getCallback().setConnection(connection);
        }

        request.getCallback().onError(message);
    }

    private void onReutersResult(NewsRequest request, Connection connection, feature.mt.shared.reuters.ReutersArticle article) {
        this.contentMap.remove(request);
        if (!NewsreadContentHolder.alternateFlow) {
            if (request.isCancelled()) {
                return;
            }

            request.getCallback().setConnection(connection);
        }

        request.getCallback().onArticle(article);
    }

    private void onBytesResult(NewsRequest request, Connection connection, byte[] data) {
        // As with articles, the map entry goes first, and the connection is set on the callback
        // before the data is delivered.
        this.contentMap.remove(request);
        if (!NewsreadContentHolder.alternateFlow) {
            if (request.isCancelled()) {
                return;
            }

            request.getCallback().setConnection(connection);
        }

        request.getCallback().onData(data);
    }

    public void show(feature.rss.NewsItem item, String query, Object owner) {
        boolean flag = NewsreadContentHolder.alternateFlow;
        NewsreadContentHolder holder = NewsreadContentHolder.create(item, query);
        Window window;
        if (flag) {
            window = SwingUtilities.getWindowAncestor((Component) owner);
        } else if (owner instanceof Component) {
            window = SwingUtilities.getWindowAncestor((Component) owner);
        } else {
            window = WindowUtils.getMainFrame();
        }

        WindowGroup found = WindowGroup.forOwner(owner);
        WindowGroup group = found;
        if (!flag) {
            // An owner with no group gets GROUP_NONE rather than null.
            group = group == null ? WindowGroup.GROUP_NONE : found;
        }

        holder.setGroup(group);
        holder.setOwner(owner);
        // Closing first keeps at most one details dialog active; closeWindow disposes the old
        // holder unless it is retained.
        this.closeWindow();
        if (!flag) {
            this.activeWindow = NewsDetailsDialog.open(window, holder);
            if (item.showImmediately()) {
                this.activeWindow.setVisible(true);
                return;
            }
        }

        // Items not shown immediately are scheduled with a delay argument of 500.
        this.activeWindow.scheduleShow(500);
    }

    public void closeWindow() {
        boolean flag = NewsreadContentHolder.alternateFlow;
        if (!flag) {
            if (this.activeWindow == null) {
                return;
            }

            this.activeWindow.dispose();
        }

        NewsreadContentHolder holder = this.activeWindow.getHolder();
        // A retained holder outlives the dialog, because ContentLoadListener passes retained
        // content on to showContent; other holders are disposed with the dialog.
        if (flag || !holder.isRetained()) {
            holder.dispose();
        }

        this.activeWindow = null;
    }

    public void showContent(WindowGroup group, NewsreadContentHolder holder, feature.mt.NewsSource source, RelatedContracts contracts) {
        boolean flag = NewsreadContentHolder.alternateFlow;
        // A holder already disposed is ignored, and no frame is looked up.
        if (holder.isDisposed()) {
            return;
        }

        // collect content events raised while the window slot is being looked up, to replay them on the frame
        Collection<ContentEvent> events = new ArrayList<>();
        ContentEventCollector collector = new ContentEventCollector(this, events);
        holder.addListener(collector);
        WindowSlot slot = this.findSlot(group, feature.messages.WindowKeys.NEWSREAD);
        holder.removeListener(collector);
        if (!flag) {
            // With no slot for the group, no frame can take the content, so the holder is
            // disposed.
            if (slot == null) {
                holder.dispose();
                return;
            }

            // Checked again after the slot lookup; a holder disposed by then is not shown.
            if (holder.isDisposed()) {
                holder.dispose();
                return;
            }

            NewsreadFrame frame;
            // A new frame is kept hidden while it is built, laid out and stored in the slot, so it
            // becomes visible only after its content is set below.
            if (slot.isEmpty()) {
                frame = new NewsreadFrame(slot.getSettings());
                frame.setVisible(false);
                frame.buildContent();
                frame.restoreLayout();
                slot.setWindow(frame);
            } else {
                frame = (NewsreadFrame) slot.getWindow();
            }

            frame.setContent(holder, source, contracts);
            // Events collected during the lookup are replayed as extra content after the main
            // holder is set.
            Iterator<ContentEvent> iterator = events.iterator();

            while (iterator.hasNext()) {
                ContentEvent event = iterator.next();
                frame.addContent(event.getHolder(), event.getSource(), event.getContracts());
            }

            frame.setGroup(group);
            // A minimized frame receives the content but is neither shown nor raised; a hidden
            // frame is made visible and a visible one is brought to the front.
            if (frame.isMinimized()) {
                return;
            }

            if (!frame.isVisible()) {
                frame.setVisible(true);
                return;
            }

            frame.toFront();
        }

    }

    public void openFromTopNews(feature.rss.topnews.TopNewsItem item, Object owner) {
        // Opening runs on the UI executor rather than on the calling thread.
        this.getClient().getUiExecutor().execute(new CustomRenderer(this, item, owner));
    }

    @Override
    public void restoreWindows(boolean startup) {
        if (!feature.rss.RssSupport.isRestoreDisabled()) {
            // The restorer is registered under the same name getName returns, unless RssSupport
            // reports that restore is disabled.
            registerRestorer("Newsread Window", new SparseTable(this));
        }

    }

    private static void restoreFrame(WindowConfiguration configuration, WindowSlot slot) {
        if (!NewsreadContentHolder.alternateFlow) {
            // Only configurations marked open get a frame, which is marked not dirty, placed in
            // its slot, built, laid out, shown and raised.
            if (configuration.isOpen()) {
                NewsreadFrame frame = new NewsreadFrame(slot.getSettings());
                frame.setDirty(false);
                slot.setWindow(frame);
                frame.buildContent();
                frame.restoreLayout();
                frame.setVisible(true);
                frame.toFront();
                return;
            }

            StringUtils.log("Not restoring NewsreadFrame");
        }

    }

    @Override
    public void shutdown(boolean stopQueue) {
        if (!NewsreadContentHolder.alternateFlow) {
            super.shutdown(stopQueue);
            // With the flag clear, the base shutdown always runs and the request queue stops only
            // when stopQueue is true.
            if (!stopQueue) {
                return;
            }
        }

        this.requestQueue.stop();
    }

    private void postLoaded(NewsRequest request) {
        if (!NewsreadContentHolder.alternateFlow) {
            // Cancelled requests skip the UI step; others run a LoadTask on the UI executor.
            if (request.isCancelled()) {
                return;
            }

            this.getClient().getUiExecutor().execute(new LoadTask(this, request));
        }

    }

    static void schedulePostLoad(NewsreadWindowManager manager, NewsRequest request) {
        manager.postLoaded(request);
    }

    static void handleError(NewsreadWindowManager manager, NewsRequest request, String message, Connection connection, Exception exception) {
        manager.onError(request, message, connection, exception);
    }

    static void handleBytes(NewsreadWindowManager manager, NewsRequest request, Connection connection, byte[] data) {
        manager.onBytesResult(request, connection, data);
    }

    static void handleArticle(NewsreadWindowManager manager, NewsRequest request, Connection connection, feature.mt.shared.reuters.ReutersArticle article) {
        manager.onReutersResult(request, connection, article);
    }

    static void restore(WindowConfiguration configuration, WindowSlot slot) {
        restoreFrame(configuration, slot);
    }

    static String windowTitleOf(NewsreadWindowManager manager) {
        return manager.getWindowTitle();
    }

    static RssFeedSource newContent(NewsreadWindowManager manager, NewsRequest request, Connection connection) {
        return manager.createContent(request, connection);
    }

    private final Object lock = new Object();
    private final jutils.thread.Processor<NewsRequest> requestProcessor = new NewsRequestHandler(this);
    /**
     * Holds each request's feed source from createContent until a result, an error or
     * removeContent removes it.
     */
    private final Map<NewsRequest, RssFeedSource> contentMap = Collections.synchronizedMap(new HashMap<>());
    private final jutils.thread.WorkQueue<NewsRequest> requestQueue = new jutils.thread.WorkQueue<>("NewsReaderRequest", lock, requestProcessor);
    /**
     * The details dialog opened by show, or null once closeWindow has run.
     */
    private NewsDetailsDialog activeWindow;
}
