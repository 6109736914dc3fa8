/*
 * A Swing table model listing each account from the shared account context, with the account code
 * in column 0 and one formatted value per configured tag after it. refresh rebuilds two parallel
 * lists, the accounts and their detail maps, so that index i of one matches index i of the other,
 * then tells listeners the data changed. Cells and getValue read only these snapshots until the
 * next refresh.
 */
package jalrotor.trading;

import jalrotor.base.AccountPanelModel;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import belvalio.IContentProvider;

import jclient.ClientContext;

import jutils.StringUtils;

/**
 * Per account, what is available for trading: one row per account, one column per configured value.
 */
public class TradingPanelModel extends AbstractTableModel implements AccountPanelModel {
    private final IContentProvider contentProvider;
    private final TradingPanelConfig config;
    private final List<AccountSpec> accounts = new ArrayList<>();
    private final List<Map<String, Double>> values = new ArrayList<>();

    public TradingPanelModel(IContentProvider contentProvider, TradingPanelConfig config) {
        this.contentProvider = contentProvider;
        this.config = config;
    }

    @Override
    public void refresh() {
        // Both lists are cleared together so that their indices stay aligned.
        accounts.clear();
        values.clear();
        for (AccountSpec account : ClientContext.getInstance().getAccountContext().getAccounts()) {
            accounts.add(account);
            values.add(ClientContext.getInstance().getAccountContext().getAccountData(account).getDetails());
        }
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return accounts.size();
    }

    @Override
    public int getColumnCount() {
        return config.getTags().length + 1;
    }

    @Override
    public String getColumnName(int column) {
        // Column 1 maps to tag index 0; with TradingPanelConfig's five tags, column 5 is named
        // Leverage.
        return column == 0 ? "Account" : config.getTags()[column - 1];
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (column == 0) {
            return accounts.get(row).getCode();
        }
        Double value = values.get(row).get(config.getTags()[column - 1]);
        // A tag missing from the account's details shows as an empty cell rather than a number.
        return value == null ? "" : StringUtils.formatAmount(value);
    }

    /** The value of a tag for the account in the row; Double.MAX_VALUE when there is none. */
    public double getValue(int row, String tag) {
        Double value = values.get(row).get(tag);
        return value == null ? Double.MAX_VALUE : value;
    }
}
