package belvalio;

import jcolumn.ArLayout;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The column layouts of the user's tables; the predefined "Quote Matrix" layout is always there.
 */
public class ColumnSettings {

    /** Name of the predefined layout of quote matrices. */
    public static final String QUOTE_MATRIX = "Quote Matrix";
    /**
     * Column ids of the predefined layout, in the order they are added.
     */
    private static final int[] QUOTE_MATRIX_COLUMNS = {99, 7, 8, 16};

    private final ArLayout m_layouts = new ArLayout();

    public ColumnSettings() {
        Layout quoteMatrix = new Layout(QUOTE_MATRIX);
        for (int id : QUOTE_MATRIX_COLUMNS) {
            Column column = Columns.create(id);
            // When Columns.create gives null for an id, a plain column with that id is built
            // instead, so the layout always has all four.
            quoteMatrix.addColumn(column != null ? column : new Column(id, id, new jcolumn.ValueSource()));
        }
        // Marks the layout as predefined, which sets it apart from the user's own layouts.
        quoteMatrix.setPredefined(true);
        m_layouts.add(quoteMatrix);
    }

    public ArLayout getLayouts() {
        return m_layouts;
    }
}
