package jfix;

import jalrotor.def.AccountSpec;

/**
 * Subscribes to, or with subscribe off cancels, the account summary values of the given tags.
 */
public class SummaryRequest implements FixEvent {
    private final AccountSpec spec;
    private final String[] tags;
    private final String clusterConId;
    private final boolean limited;
    /**
     * Unlike the other fields this one is not final; it starts false, so a new request cancels
     * until setSubscribe(true).
     */
    private boolean subscribe;

    public SummaryRequest(AccountSpec spec, String[] tags, String clusterConId, boolean limited) {
        this.spec = spec;
        this.tags = tags;
        this.clusterConId = clusterConId;
        this.limited = limited;
    }

    public AccountSpec getSpec() {
        return spec;
    }

    public String[] getTags() {
        return tags;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String getGroup() {
        return spec.getName();
    }

    /** The accounts asked for, comma separated; a group's name stands for its accounts. */
    public String getAccounts() {
        // Null for a group spec; the group is then named by getGroup().
        return spec.isAccount() ? spec.getCode() : null;
    }
}
