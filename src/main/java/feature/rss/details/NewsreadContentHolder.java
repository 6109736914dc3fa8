package feature.rss.details;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import feature.group.GroupManager;
import feature.mt.ContentReader;
import feature.mt.NewsSource;
import feature.mt.shared.Connection;
import feature.mt.shared.reuters.ReutersArticle;
import feature.rss.NewsItem;

import jclient.ClientContext;

import jsecdef.Contract;

import mivalia.ISimpleMapElement;

/**
 * The content of one news item as a news window shows it: its article (loaded through the
 * newsread manager's queue when the holder becomes active), the articles visited after it (back and
 * forward), its window group and owner, and the listeners told when it loads or closes. The
 * article, its symbols and the query are saved with the window, under the window's content key;
 * the rest lives with the session.
 */
public class NewsreadContentHolder implements ISimpleMapElement {

    static boolean flag;
    static boolean alternateFlow;

    /**
     * A shared placeholder: isEmpty, setActive and close treat it as no content, so it never loads
     * or closes.
     */
    public static final NewsreadContentHolder EMPTY = new NewsreadContentHolder();

    /**
     * These fields are saved with the window; the transient ones below are left out of
     * serialization and start fresh after a restore.
     */
    private String articleId;
    private String headline;
    private String body;
    private String time;
    private String sourceId;
    private String query;
    private String symbols;

    private transient NewsSource source;
    /**
     * Starts ungrouped, so isRetained depends on the docking choice until a group is set.
     */
    private transient WindowGroup group = WindowGroup.GROUP_NONE;
    private transient Object owner;
    /**
     * Copy-on-write, so listeners may add or remove themselves while being told.
     */
    private transient final List<ContentListener> listeners = new CopyOnWriteArrayList<>();
    private transient final List<ReutersArticle> history = new ArrayList<>();
    /**
     * -1 means nothing visited yet; getArticle then falls back to the saved fields.
     */
    private transient int index = -1;
    private transient final RelatedContracts contracts = new RelatedContracts();
    /**
     * Set once by setActive; while it is set no second load starts.
     */
    private transient NewsRequest request;
    private transient Connection connection;
    private transient boolean active;
    private transient boolean restored;
    private transient boolean loaded;
    private transient boolean closed;
    private transient boolean disposed;

    public NewsreadContentHolder() {
    }

    public static NewsreadContentHolder create(NewsItem item, String query) {
        NewsreadContentHolder holder = new NewsreadContentHolder();
        holder.articleId = item.getId();
        holder.headline = item.getHeadline();
        holder.time = item.getTime();
        holder.source = item.getSource();
        // An item without a source leaves the id null, and getSource then gives null.
        holder.sourceId = item.getSource() == null ? null : item.getSource().getId();
        holder.query = query;
        return holder;
    }

    @Override
    public Object getKey() {
        // Every holder uses the same key, the window's content key.
        return NewsreadWindow.CONTENT_KEY;
    }

    public static boolean isEmpty(NewsreadContentHolder holder) {
        // Only null and the EMPTY instance count; a new holder with no article is not empty.
        return holder == null || holder == EMPTY;
    }

    /** The reader that shows an article as its headline over its body. */
    public static ContentReader defaultReader() {
        // A null article gives an empty page; headline "A<B" with body "x\ny" gives
        // <h3>A&lt;B</h3><p>x<br>y</p>.
        return article -> article == null ? "<html><body></body></html>"
                : "<html><body><h3>" + escape(article.getHeadline()) + "</h3><p>"
                        + escape(article.getBody()).replace("\n", "<br>") + "</p></body></html>";
    }

    private static String escape(String text) {
        // The ampersand is replaced first, so the entities added after it are not escaped again.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Object getOwner(NewsreadContentHolder holder) {
        return holder.owner;
    }

    /** Contracts of a type the related-contracts list can show. */
    static boolean isSupported(Contract contract) {
        // Contract, details or item type may each be null; any null makes the contract
        // unsupported.
        return contract != null && contract.getDetails() != null && contract.getDetails().getItemType() != null;
    }

    public void setGroup(WindowGroup group) {
        this.group = group;
    }

    public WindowGroup getGroup() {
        return group;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    /**
     * A grouped owner's content is retained: it goes on in the group's newsread window; so is an
     * ungrouped owner's while the user chose to dock articles.
     */
    public boolean isRetained() {
        // A null group is never retained, even while docking is on; docking counts as off until
        // the user chose.
        return group != null && (group != WindowGroup.GROUP_NONE
                || ClientContext.getInstance().getNewsFeatures().getDockPreference().isEnabled(false));
    }

    public NewsSource getSource() {
        // Rebuilt from the saved id after a restore, since the source itself is transient.
        if (source == null && sourceId != null) {
            source = new NewsSource(sourceId, sourceId);
        }
        return source;
    }

    /** The content a news panel shows: this holder. */
    public NewsreadContentHolder getContext() {
        return this;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getQuery() {
        return query;
    }

    public String getFilter() {
        // Always null: no filter is kept.
        return null;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * The title is the headline.
     */
    public String getTitle() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    /** The article shown: the one visited last, or the saved one. */
    public ReutersArticle getArticle() {
        // A visited article wins over the saved fields.
        if (index >= 0) {
            return history.get(index);
        }
        // A holder without a body has nothing to show yet, even if its id, headline and time are
        // set.
        return body == null ? null : new ReutersArticle(articleId, headline, body, time);
    }

    public RelatedContracts getContracts() {
        return contracts;
    }

    /** Keeps the article's symbols (comma-separated) and looks up their contracts. */
    void collect(String symbols) {
        // The symbols are saved so collectSaved can look their contracts up again after a restore.
        this.symbols = symbols;
        contracts.collect(symbols);
    }

    /** Looks up the contracts of the saved article's symbols again. */
    void collectSaved() {
        contracts.collect(symbols);
    }

    public void addListener(ContentListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ContentListener listener) {
        listeners.remove(listener);
    }

    public boolean isLoaded() {
        // A restored body counts as loaded even though no load ran this session.
        return loaded || body != null;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public boolean isRestored() {
        return restored;
    }

    /** An active holder loads its article, once. */
    public void setActive(boolean active) {
        this.active = active;
        // Loads only when no request exists, and never for EMPTY, a closed holder or one already
        // loaded; turning inactive does not cancel a load.
        if (active && request == null && !isEmpty(this) && !closed && !isLoaded()) {
            request = new NewsRequest(this);
            // Listeners are told of the start before the request is queued.
            for (ContentListener listener : listeners) {
                listener.onLoadStarted();
            }
            manager().requestLoad(request);
        }
    }

    public boolean isActive() {
        return active;
    }

    void setConnection(Connection connection) {
        this.connection = connection;
    }

    /** The article has come: it is shown unless the group moved to another window meanwhile. */
    void onArticle(ReutersArticle article) {
        GroupManager groups = GroupManager.getInstance();
        new GroupWindowCloser(this, article).onGroupsChanged(groups, groups.getMembers(group));
    }

    void onData(byte[] data) {
        // The bytes are read as UTF-8; the id, headline and time already held are kept.
        onArticle(new ReutersArticle(articleId, headline, new String(data, java.nio.charset.StandardCharsets.UTF_8), time));
    }

    /** The load failed: the error is shown as the content. */
    void onError(String message) {
        // The message becomes the body, so isLoaded turns true and the window shows the error in
        // place of the article.
        body = message;
        loaded = true;
        // On the event thread each listener hears onError, then all listeners get the loaded
        // calls.
        SwingUtilities.invokeLater(() -> {
            for (ContentListener listener : listeners) {
                listener.onError(message);
            }
            fireLoaded();
        });
    }

    /** Shows the article: it becomes the current one, after the current one in the history. */
    public void showArticle(ReutersArticle article) {
        // Entries after the current one are dropped first: on A in history A, B, showing C leaves
        // A, C with C current.
        while (history.size() > index + 1) {
            history.remove(history.size() - 1);
        }
        history.add(article);
        index = history.size() - 1;
        setCurrent(article);
        // After a queued load the manager's post-load step tells the listeners; otherwise they are
        // told later on the event thread.
        if (request != null) {
            NewsreadWindowManager.schedulePostLoad(manager(), request);
        } else {
            SwingUtilities.invokeLater(this::fireLoaded);
        }
    }

    private void setCurrent(ReutersArticle article) {
        // An article without an id keeps the current id.
        articleId = article.getId() != null ? article.getId() : articleId;
        headline = article.getHeadline();
        body = article.getBody();
        time = article.getTime();
        loaded = true;
    }

    void fireLoaded() {
        // Each listener gets onLoaded then onLoadFinished before the next listener is told.
        for (ContentListener listener : listeners) {
            listener.onLoaded(this, getSource(), contracts);
            listener.onLoadFinished();
        }
    }

    public boolean canGoBack() {
        // Index 0 is the first article, so going back needs an index of at least 1.
        return index > 0;
    }

    public boolean canGoForward() {
        // False before any article (index -1) and on the last one: with three articles, index 1
        // can go forward, index 2 cannot.
        return index >= 0 && index < history.size() - 1;
    }

    public void goBack() {
        if (canGoBack()) {
            // The index moves first, then the fields follow the article there.
            setCurrent(history.get(--index));
            fireLoaded();
        }
    }

    public void goForward() {
        if (canGoForward()) {
            setCurrent(history.get(++index));
            fireLoaded();
        }
    }

    /** Closes the content: its load is dropped and the listeners are told. */
    public void close() {
        // Closing twice, or closing EMPTY, does nothing.
        if (closed || isEmpty(this)) {
            return;
        }
        // Set before the request is removed, so a load running meanwhile already sees itself
        // cancelled.
        closed = true;
        if (request != null) {
            manager().removeContent(request);
        }
        // A copy of the listeners is told, so dispose clearing the list right after does not stop
        // the notice.
        Runnable notifier = new ContentNotifier(this, new ArrayList<>(listeners));
        // Told at once on the event thread, otherwise queued onto it.
        if (SwingUtilities.isEventDispatchThread()) {
            notifier.run();
        } else {
            SwingUtilities.invokeLater(notifier);
        }
    }

    public void dispose() {
        // close runs first so listeners hear of it before they are cleared.
        close();
        disposed = true;
        listeners.clear();
    }

    private static NewsreadWindowManager manager() {
        // Looked up on every call, through the client's news features.
        return ClientContext.getInstance().getNewsFeatures().getNewsreadWindowManager();
    }
}
