package feature.font;

/**
 * The user's font options: whether fonts can be chosen per window kind.
 */
public class FontOptions {

    /**
     * Starts true; nothing in this class changes it.
     */
    private boolean selectable = true;

    public boolean isSelectable() {
        return selectable;
    }
}
