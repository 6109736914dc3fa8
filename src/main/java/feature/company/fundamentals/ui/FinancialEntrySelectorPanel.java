/*
 * A panel of four entry-type toggles (stock price, revenue, EPS, dividend) plus a period combo box
 * that mirrors and edits a FinancialSummaryChartModel. setSummary copies the model's entry types
 * and period into the controls. applySelection writes the checked types and the chosen period back
 * to the model. Every toggle and the combo box report to one shared EntrySelectionListener built
 * with this panel. applySelection uses the summary field without a null check, so setSummary must
 * have run before it is called.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FinancialSummaryChartModel;
import feature.company.fundamentals.types.FinancialSummaryChartPeriod;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import jhmds.financials.CompanyFinancialsEntryType;
import trader.common.ComponentUtil;

public class FinancialEntrySelectorPanel extends JPanel {

    /**
     * A HashMap, so the order of the loops below is unspecified, and the list handed to the model
     * need not follow the on-screen order.
     */
    private final Map<CompanyFinancialsEntryType, EntryTypeToggle> entrySelectors = new HashMap<CompanyFinancialsEntryType, EntryTypeToggle>();
    private final ActionListener selectionListener = new EntrySelectionListener(this);

    /**
     * These initializers call createSelector, which uses entrySelectors and selectionListener, so
     * both fields must stay declared above this point or the calls would hit null.
     */
    private final EntryTypeToggle stockPriceSelector = createSelector(CompanyFinancialsEntryType.STOCK_PRICE);
    private final EntryTypeToggle epsSelector = createSelector(CompanyFinancialsEntryType.EPS);
    private final EntryTypeToggle dividendSelector = createSelector(CompanyFinancialsEntryType.DIVIDEND);
    private final EntryTypeToggle revenueSelector = createSelector(CompanyFinancialsEntryType.REVENUE);

    private final PeriodComboBox periodSelector = new PeriodComboBox(null);

    private FinancialSummaryChartModel summary;

    public FinancialEntrySelectorPanel() {
        setLayout(new BorderLayout());
        setOpaque(false);
        add(ComponentUtil.wrap((Component) ComponentUtil.createBox(2, new Component[]{stockPriceSelector, //
                ComponentUtil.createSeparator(), revenueSelector, //
                ComponentUtil.createSeparator(), epsSelector, //
                ComponentUtil.createSeparator(), dividendSelector, //
                ComponentUtil.createSeparator(), periodSelector //
        })), BorderLayout.CENTER);
        // The toggles are hooked to the same listener inside createSelector, so only the combo box
        // needs it here.
        periodSelector.addActionListener(selectionListener);
    }

    /**
     * Builds a toggle for one entry type, attaches the shared listener and registers it under its
     * type. A second call for the same type would replace the map entry.
     */
    private EntryTypeToggle createSelector(CompanyFinancialsEntryType code) {
        EntryTypeToggle selector = new EntryTypeToggle(code, null);
        selector.addActionListener(selectionListener);
        entrySelectors.put(code, selector);
        return selector;

    }

    /**
     * Rebuilds the entry-type list from scratch with every checked toggle, so a panel with nothing
     * checked passes an empty list. With UiFlags.bypass set, it returns at the first map entry
     * before touching the model.
     */
    void applySelection() {
        boolean bypass = UiFlags.bypass;
        List<CompanyFinancialsEntryType> entries = new ArrayList<CompanyFinancialsEntryType>();
        for (Map.Entry<CompanyFinancialsEntryType, EntryTypeToggle> entry : entrySelectors //
                .entrySet())

        {
            if (bypass) {
                return;
            }
            boolean checked = entry.getValue().isSelected();
            if (!bypass) {

                if (checked) {
                    entries.add(entry.getKey());
                }
            }
            if (bypass) {

                break;
            }
        }
        summary.setEntryTypes(entries);
        // The cast assumes the combo box holds FinancialSummaryChartPeriod items. An empty
        // selection passes null.
        summary.setPeriod((FinancialSummaryChartPeriod) periodSelector.getSelectedItem());
    }

    /**
     * Stores the model and pushes its state into the controls. Each toggle ends up checked exactly
     * when the model's entry types contain its type, and then the model's period is selected. With
     * UiFlags.bypass set, only the first toggle is updated and the period is left as it was.
     */
    public void setSummary(FinancialSummaryChartModel summary) {
        boolean bypass = UiFlags.bypass;
        this.summary = summary;
        List<CompanyFinancialsEntryType> entries = this.summary.getEntryTypes();
        for (Map.Entry<CompanyFinancialsEntryType, EntryTypeToggle> entry : entrySelectors //
                .entrySet()) {
            entry.getValue().setSelected(entries.contains(entry.getKey()));
            if (bypass) {

                return;
            }
            if (bypass) {

                break;
            }
        }
        periodSelector.setSelectedItem(this.summary.getPeriod());
    }

}
