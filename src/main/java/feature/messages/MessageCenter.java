package feature.messages;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The messages the order server sent in this session, and whether their view shows.
 */
public enum MessageCenter {
    INSTANCE;

    private final List<String> messages = new CopyOnWriteArrayList<>();
    private boolean visible;

    public void addMessage(String message) {
        messages.add(message);
    }

    public boolean hasMessages() {
        return !messages.isEmpty();
    }

    /** Whether the messages view shows; orIfPending also counts a view about to show. */
    public boolean isVisible(boolean orIfPending) {
        return visible || orIfPending && jclient.ClientContext.getMainFrame() != null
                && jclient.ClientContext.getMainFrame().getMessagesView().isVisiblePending();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
