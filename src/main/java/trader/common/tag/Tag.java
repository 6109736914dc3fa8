package trader.common.tag;

/**
 * A named text shown in the user interface: its key and its text.
 */
public interface Tag {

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

    default String key() {
        return getKey();
    }
}
