package jcolumn;

import jcolumn.style.DecorationSpec;
import jcolumn.style.DecorationStyle;
import jutils.StringUtils;

/**
 * Shows a single decorated text. The text can be changed using
 * {@link #setText(String)} method.
 *
 * @see #setText(String)
 */
public class DecoratedTextColumn extends BaseColumn implements ColumnDecorator {

    /** The current text of this column */
    private String text;

    /**
     * Initializes this decorated text table column, setting the initial value
     *
     * @param text The initial string value
     */
    public DecoratedTextColumn(String text) {
        super();
        this.text = text;
    }

    @Override
    public DecorationSpec[] getStyles() {
        // Empty or null text adds no style, and getStyleArray then returns only the styles already
        // collected.
        if (StringUtils.isNotEmpty(text)) {
            // Each call clears the earlier styles before adding the text style, so the text is
            // not duplicated.
            clearStyles();
            addStyle(new DecorationSpec(text, DecorationStyle.NORMAL));
        }
        return getStyleArray();
    }

    /**
     * Changes text of this decorated column
     *
     * @param text The new text
     * @return The decorations for this column
     */
    public DecorationSpec[] setText(String text) {
        // The styles are cleared before the text changes, so only one spec for the new text is
        // left.
        clearStyles();
        this.text = text;
        return getStyles();
    }
}
