package feature.configure.panels.custom.monitored_panels;

import jcolumn.Column;

/**
 * Lets the user choose a table's columns from the columns offered.
 */
public class ColumnLayoutPanel {

    /** A column offered in the panel, with the panel's id for it. */
    public static class ColumnWrapper extends Column {
        private final Column column;
        private final int id;

        /**
         * The wrapper is itself a Column but passes on only toString. Other Column behavior comes
         * from the superclass, not from the wrapped column.
         */
        public ColumnWrapper(Column column, int id) {
            this.column = column;
            this.id = id;
        }

        public Column getColumn() {
            return column;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return column.toString();
        }
    }
}
