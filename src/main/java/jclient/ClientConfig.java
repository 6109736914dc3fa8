package jclient;

/**
 * The user's configuration of the tables.
 */
public class ClientConfig {

    /**
     * Made once; callers change the table settings in place through the getter.
     */
    private final TableSettings tableSettings = new TableSettings();

    public TableSettings getTableSettings() {
        return tableSettings;
    }
}
