package feature.company.fundamentals.types;

/**
 * Where an item leads: a remote page (optionally behind single sign-on) named by its target.
 */
public class ItemMessage {

    private final String target;
    private final boolean remote;
    private final boolean sso;

    /**
     * No check ties the flags together: sso may be true on a non-remote item, and target may be
     * null.
     */
    public ItemMessage(String target, boolean remote, boolean sso) {
        this.target = target;
        this.remote = remote;
        this.sso = sso;
    }

    public String getTarget() {
        return target;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean requiresSso() {
        return sso;
    }
}
