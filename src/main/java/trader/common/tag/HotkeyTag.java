package trader.common.tag;

/**
 * The tag naming a hotkey action: its key and its text.
 */
public class HotkeyTag implements Tag {

    private final String key;
    private final String text;

    public HotkeyTag(String key, String text) {
        this.key = key;
        this.text = text;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * The tag shows as its text wherever Swing renders it through toString.
     */
    @Override
    public String toString() {
        return text;
    }
}
