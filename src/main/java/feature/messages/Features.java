package feature.messages;

import java.util.EnumSet;
import java.util.Set;

import jclient.ClientContext;

/**
 * Features the server switches on for a session.
 */
public enum Features {
    ORIGIN_CHANGE;

    /**
     * One set shared by all constants, starting empty so every feature is off. EnumSet is not
     * thread-safe, so every access locks on it.
     */
    private static final Set<Features> ENABLED = EnumSet.noneOf(Features.class);

    /** True when the server switched the feature on for the session. */
    public boolean isEnabled(ClientContext context) {
        synchronized (ENABLED) {
            return ENABLED.contains(this);
        }
    }

    public void setEnabled(boolean enabled) {
        synchronized (ENABLED) {
            if (enabled) {
                ENABLED.add(this);
            } else {
                ENABLED.remove(this);
            }
        }
    }
}
