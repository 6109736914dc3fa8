package trader.common.tag;

/**
 * The tag an action or control is shown with.
 */
public class TagContext {

    /**
     * The tag is fixed at construction; null is not checked.
     */
    private final Tag tag;

    public TagContext(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
