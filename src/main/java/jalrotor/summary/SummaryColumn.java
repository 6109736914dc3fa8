/*
 * Turns AccountSummary rows into cells for one summary column, chosen by its tag. The drill-down
 * tag shows the expand state, the account tag shows the name, and any other tag shows that value
 * as a formatted amount. The sort comparator follows the same split: by name for the two special
 * columns, by number otherwise.
 */
package jalrotor.summary;

import java.util.Comparator;

import jcolumn.Column;
import jcolumn.ValueSource;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;

import ji18n.Language;

import jutils.StringUtils;

/**
 * A column of the account summary: the account value tag it shows ("NetLiquidation-S"), the
 * drill-down toggle, or the account name.
 */
public class SummaryColumn extends Column implements SortableColumn {
    private String tag;
    private int id;
    private ValueSource valueSource;
    private String header;
    /**
     * Rows must be AccountSummary, since both arguments are cast before comparing.
     */
    private final Comparator<Object> comparator = (a, b) -> compareRows((AccountSummary) a, (AccountSummary) b);

    public SummaryColumn(String tag) {
        this.tag = tag;
        // The raw tag serves as the header until init replaces it.
        this.header = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ValueSource getValueSource() {
        return valueSource;
    }

    public void setValueSource(ValueSource valueSource) {
        this.valueSource = valueSource;
    }

    /** Takes the header text for the tag. */
    public void init() {
        // A drill-down column has an empty header, while other columns take the language text for
        // their tag.
        header = isDrillDown() ? "" : Language.get(tag);
    }

    public boolean isDrillDown() {
        return SummaryLayout.DRILL_DOWN_TAG.equals(tag);
    }

    private boolean isAccount() {
        return SummaryLayout.ACCOUNT_TAG.equals(tag);
    }

    @Override
    public String getName() {
        return header;
    }

    @Override
    public Object getValue(Object row) {
        AccountSummary summary = (AccountSummary) row;
        if (isDrillDown()) {
            // "+" for a collapsed group, "-" for an expanded one, and blank for a row with no
            // children.
            return summary.hasChildren() ? (summary.isExpanded() ? "-" : "+") : "";
        }
        if (isAccount()) {
            return summary.getName();
        }
        double value = summary.getValue(tag);
        return value == Double.MAX_VALUE ? "" : StringUtils.formatAmount(value);
    }

    private int compareRows(AccountSummary a, AccountSummary b) {
        if (isDrillDown() || isAccount()) {
            return a.getName().compareTo(b.getName());
        }
        // A missing value reads as Double.MAX_VALUE, so ascending order puts 100.0 before 250.0
        // and rows lacking the tag last.
        return Double.compare(a.getValue(tag), b.getValue(tag));
    }

    @Override
    public Comparator getComparator(SortableModel model) {
        return comparator;
    }

    @Override
    public String toString() {
        return tag;
    }
}
