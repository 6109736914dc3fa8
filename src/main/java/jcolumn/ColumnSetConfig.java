package jcolumn;

/**
 * The user's configuration of a column set: whether its optional column is shown.
 */
public class ColumnSetConfig {

    /**
     * Starts false, so a new configuration has the optional column off.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
