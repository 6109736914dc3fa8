package jcolumn;

import trader.common.IconProvider;

/**
 * The definition of a cell of a compact row: its text for the row's context, its icon and tooltip.
 * Subclasses give the text; the definition applies it when the row is applicable.
 */
public class BaseColumnDefinition {

    private final Object definition;

    protected BaseColumnDefinition(Object definition) {
        this.definition = definition;
    }

    public Object getDefinition() {
        return definition;
    }

    protected IconProvider getIconProvider() {
        // The icon comes from the category, which is null unless a subclass supplies one.
        return getCategory();
    }

    protected IconProvider getCategory() {
        return null;
    }

    protected boolean isEnabled() {
        return true;
    }

    protected boolean isAlwaysVisible() {
        return false;
    }

    protected String formatText(String text, Layout layout, RowContext context, CellContainer container) {
        return text;
    }

    protected boolean isHighlighted(RowContext context, CellContainer container) {
        return false;
    }

    /** The cell's text: empty for a row it does not apply to, else its custom or plain text, formatted. */
    protected String getCellText(Layout layout, RowContext context, CellContainer container) {
        // A disabled definition, or a row it does not apply to, gets empty text and skips
        // formatting.
        if (!isEnabled() || !isApplicable(context, container)) {
            return "";
        }
        String text = getCustomText(layout, context, container);
        // A null custom text is formatted as empty, so formatText never receives null.
        return formatText(text == null ? "" : text, layout, context, container);
    }

    protected String getTooltip(Layout layout, RowContext context) {
        return null;
    }

    protected boolean isApplicable(RowContext rowContext, CellContainer container) {
        return true;
    }

    protected String getText(Layout layout, RowContext rowContext) {
        return null;
    }

    protected String getCustomText(Layout layout, RowContext rowContext, CellContainer container) {
        // Custom text falls back to the plain text, which is null unless a subclass overrides
        // getText.
        return getText(layout, rowContext);
    }
}
