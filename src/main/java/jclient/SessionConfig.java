/*
 * Holds one session's result-filter switch, off until set; each Session creates its own instance.
 */
package jclient;

/**
 * The settings of a session.
 */
public class SessionConfig {

    private boolean filterEnabled;

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }
}
