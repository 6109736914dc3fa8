package feature.messages;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The messages the order server sent in this session (e.g. rejections).
 */
public enum MessageCenter {
    INSTANCE;

    /**
     * A copy-on-write list, so messages can be added and read from different threads without a
     * lock.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();

    public void addMessage(String message) {
        messages.add(message);
    }

    public boolean hasMessages() {
        return !messages.isEmpty();
    }

    /** Whether the messages view is about to show (orIfPending); the main frame shows it on demand only. */
    public boolean isVisible(boolean orIfPending) {
        // False when orIfPending is false or there is no main frame; the view is not asked in
        // either case.
        return orIfPending && jclient.ClientContext.getMainFrame() != null
                && jclient.ClientContext.getMainFrame().getMessagesView().isVisiblePending();
    }
}
