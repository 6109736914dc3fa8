package trader.common.tag;

/**
 * A tag whose text is given.
 */
public class LabelTag implements Tag {

    private final String text;

    /**
     * The key is this text as well, through Tag's default getKey.
     */
    public LabelTag(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
