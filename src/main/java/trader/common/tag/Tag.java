package trader.common.tag;

/**
 * A named text shown in the user interface: its key and its text.
 */
public interface Tag {

    /** The tag of a quote that is delayed. */
    Tag FLAGGED = new LabelTag("Delayed");
    /** The tag of live data. */
    Tag PRIMARY = new LabelTag("Live");
    /** The tag of data that is not live. */
    Tag SECONDARY = new LabelTag("Snapshot");

    /**
     * This is the only method to implement; text, label and key all fall back to it.
     */
    String getText();

    default String text() {
        return getText();
    }

    default String getLabel() {
        return getText();
    }

    default String getKey() {
        return getText();
    }

    /**
     * key() goes through getKey, so overriding getKey, as HotkeyTag does, changes both.
     */
    default String key() {
        return getKey();
    }
}
