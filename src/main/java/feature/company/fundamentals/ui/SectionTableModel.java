/*
 * Table model that rebuilds its row list from the editor's sections on every call, in the editor's
 * order. It keeps visible sections and, while the editor shows all, hidden ones too. Column 0
 * shows the name, and any other column shows "Yes" or "No" for visibility. Because rows are
 * recomputed each time, a row index holds only for the current show-all state and section list.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;

import feature.company.fundamentals.FundamentalsSection;
import feature.company.fundamentals.SectionColumnSet;

import jtable.basic.RowCell;

/**
 * The section editor's rows: the editor's sections, hidden ones only while it shows all.
 */
class SectionTableModel extends RowCell<FundamentalsSection> {

    private final SectionConfigPanel panel;
    private final SectionColumnSet columns;

    SectionTableModel(SectionConfigPanel panel, SectionColumnSet columns) {
        this.panel = panel;
        this.columns = columns;
    }

    SectionColumnSet columnLayout() {
        return columns;
    }

    private List<FundamentalsSection> rows() {
        List<FundamentalsSection> rows = new ArrayList<>();
        for (FundamentalsSection s : SectionConfigPanel.sectionsOf(panel)) {
            // With show-all off, hidden sections are skipped, so table row 2 may be the editor's
            // fourth section; indexOf and getRowObject use this same filtered list.
            if (s.isVisible() || SectionConfigPanel.showsAll(panel)) {
                rows.add(s);
            }
        }
        return rows;
    }

    @Override
    public int getRowCount() {
        return rows().size();
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnNames().length;
    }

    @Override
    public String getColumnName(int column) {
        return columns.getColumnNames()[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        FundamentalsSection s = rows().get(row);
        return column == 0 ? s.getName() : (s.isVisible() ? "Yes" : "No");
    }

    @Override
    public FundamentalsSection getRowObject(int row) {
        List<FundamentalsSection> rows = rows();
        // Out-of-range rows, including -1 for no selection, give null instead of throwing.
        return row >= 0 && row < rows.size() ? rows.get(row) : null;
    }

    int indexOf(FundamentalsSection section) {
        return rows().indexOf(section);
    }

    static FundamentalsSection rowAt(SectionTableModel model, int row) {
        return model.getRowObject(row);
    }
}
