package chart.settings;

import mivalia.DontObfuscate;

/** Whether a column (by name) is shown. */
public class ColumnFilter implements DontObfuscate {

    private String m_name;
    private boolean m_shown;

    private ColumnFilter() {
    }

    public ColumnFilter(String name, boolean shown) {
        m_name = name;
        m_shown = shown;
    }

    public boolean shown() {
        return m_shown;
    }

    /** The filter as a reference to its column. */
    public ColumnFilter getColumnRef() {
        return this;
    }

    /** The column of this name among the columns, or null. */
    public IConfigurableColumn resolve(IConfigurableColumn[] columns) {
        for (IConfigurableColumn column : columns) {
            // The match is exact and case-sensitive, and the first column with the name wins. A
            // column whose getName() is null throws NullPointerException.
            if (column.getName().equals(m_name)) {
                return column;
            }
        }
        return null;
    }
}
