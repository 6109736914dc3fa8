/*
 * Column definition whose rows apply only when the contract reports missing details and the row
 * has no order or a pending one. It shows the missing-details icon category with empty formatted
 * text and a localized label from getText. Its access constructor ignores its argument and calls
 * the private one, which passes null to the base.
 */
package jcolumn;

import ji18n.Language;
import jclient.Instrument;
import jclient.Order;
import trader.common.Constants;
import trader.common.IconProvider;

/**
 * Column definition showing an icon for missing contract details
 * 
 * 
 */
final class MissingContractColumn extends BaseColumnDefinition {

    private MissingContractColumn() {
        super(null);
    }

    @Override
    protected IconProvider getCategory() {
        return Constants.MISSING_DETAILS_ICON;
    }

    @Override
    protected boolean isEnabled() {
        return true;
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
        Order order = rowContext.getOrder();
        // A row without a contract never applies. With a contract, missing details are required,
        // and an order that is present must also be pending, so a non-pending order hides the
        // column.
        if (contract == null) {
            return false;
        }
        return contract.hasMissingDetails()
            && (order == null || order.isPending());
    }

    @Override
    protected String getText(Layout layout, RowContext rowContext) {
        return Language.getString("Missing_Contract_Details");
    }

    MissingContractColumn(ColumnDefinitionAccess access) {
        this();
    }
}
