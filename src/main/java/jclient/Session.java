package jclient;

/**
 * A trading session of one account; its results may be filtered.
 */
public class Session {

    private final String account;
    /**
     * Each session owns its own config, created with it and never replaced.
     */
    private final SessionConfig config = new SessionConfig();

    public Session(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public SessionConfig getConfig() {
        return config;
    }
}
