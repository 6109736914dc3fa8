/*
 * Holds the order entry's attached-order display settings, reached through
 * UiSettings.getOrderEntry.
 */
package belvalio;

/**
 * The order entry's settings.
 */
public class OrderEntrySettings {

    private final AttachedSettings attachedSettings = new AttachedSettings();

    public AttachedSettings getAttachedSettings() {
        return attachedSettings;
    }
}
