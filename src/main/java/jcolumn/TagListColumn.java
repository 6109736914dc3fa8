/*
 * Column definition for a contract's tag list. It applies only outside popups, to rows whose
 * contract has a non-null, non-empty tag list. The cell text is the tags joined through
 * ListFormat, shown with the tag list icon category and empty formatted text. Custom text is
 * blanked when the container has custom fields.
 */
package jcolumn;

import java.util.List;

import jclient.Instrument;
import jsecdef.ListFormat;
import trader.common.Constants;
import trader.common.IconProvider;

/**
 * Column definition showing the list of tags of a contract.
 *
 * 
 */
final class TagListColumn extends BaseColumnDefinition {
    
    /**
     * Creates the column definition
     */
    private TagListColumn() {
        super(null);
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected IconProvider getCategory() {
        return Constants.TAG_LIST_ICON;
    }

    @Override
    protected String formatText(String baseText, Layout layout,
                                RowContext rowContext, CellContainer container) {
        return ""; //$NON-NLS-1$
    }

    @Override
    protected boolean isApplicable(RowContext rowContext,
                                   CellContainer container) {
        Instrument contract = rowContext.getContract();
        boolean isPopup = rowContext.isPopup();
        // Popup rows are rejected before the contract is inspected, so a popup row whose contract
        // has tags still does not apply.
        if (isPopup || contract == null)  {
            return false;
        }
        List tags = contract.getTags();
        if (tags == null || tags.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    protected String getText(Layout layout, RowContext rowContext) {
        Instrument contract = rowContext.getContract();
        return getListText(contract);
    }

    /**
     * Gets the list text
     *
     * @param contract
     *            The contract
     * @return The list text
     */
    private String getListText(Instrument contract) {
        // Returns null, not an empty string, when the contract is empty or its tag list has no
        // items.
        if ((Instrument.isEmpty(contract))) {
            return null;
        }
        
        List tags = contract.getTags();
        if (ListFormat.hasItems(tags) == false) {
            return null;
        }
        return ListFormat.format(tags);
    }

    /**
     * Without custom fields, the base class's custom text is returned unchanged.
     */
    @Override
    protected String getCustomText(Layout layout, RowContext rowContext,
            CellContainer container) {
        // Empty when the container has custom fields
        return (container.hasCustomFields()) ? "" : super.getCustomText(layout,
                rowContext, container);
    }

    TagListColumn(ColumnDefinitionAccess access) {
        this();
    }
}
