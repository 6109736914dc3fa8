package belvalio;

import javax.swing.JComponent;

/**
 * A window that shows one panel's content and can have it refreshed.
 */
public interface IContentProvider {

    /** The context tools of the content act on: the provider itself. */
    default IContentProvider getContext() {
        // Providers that give tools another context override this.
        return this;
    }

    void setContent(JComponent content, String title);

    /** Reloads what the content shows. */
    void refresh();

    void addRefreshListener(Runnable listener);
}
