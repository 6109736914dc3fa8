package trader.common;

import belvalio.WindowConfiguration;

import jclient.ClientContext;

import jutils.StringUtils;

/**
 * Makes the windows of one kind, named by the window configurations' name (the factory's title).
 */
public abstract class WindowFactory {

    private final ClientContext context;
    private final String title;

    /**
     * Protected: a factory is only made through a subclass.
     */
    protected WindowFactory(ClientContext context, String title) {
        this.context = context;
        this.title = title;
    }

    public ClientContext getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    /** Opens the window the saved configuration describes. */
    public void restore(WindowConfiguration configuration) {
        // Only logs the configuration's name; a subclass must override this to reopen a window.
        StringUtils.log("No restore for " + configuration.getName());
    }
}
