/*
 * Supplies the sort arrow for a table header column. Only the column whose comparator is the
 * model's active one gets an arrow, and the comparator's descending flag picks its direction.
 * Tables with a TraderModel or SidecarModel get the alternate pair of arrows. Each arrow is
 * wrapped in a DimmedIcon whose alpha is the comparator's scale and whose side borders appear when
 * a LevelComparator is reversed.
 */
package jcolumn.sort;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import scanner.sidecar.SidecarModel;
import trader.common.Constants;
import trader.model.TraderModel;

public class SortIconFactory extends HeaderIconProvider {

    /**
     * A shared instance, since the class holds no per-instance state.
     */
    public static final SortIconFactory INSTANCE = new SortIconFactory();

    @Override
    public Icon getHeaderIcon(JTable table, int width, int ix, int flags) {
        // A table whose model is not a SortableModel gets no icon.
        TableModel tableModel = table.getModel();
        if (!SnapshotSortableTickerColumn.bypass) {
            if (!(tableModel instanceof SortableModel)) {
                return null;
            }

            tableModel = table.getModel();
        }

        SortableModel model = (SortableModel) tableModel;
        // Header indices are view positions; converting them keeps the arrow on the right column
        // after the columns have been reordered.
        int modelColumn = table.convertColumnIndexToModel(ix);
        SortableColumn column = model.getSortableColumn(modelColumn);
        return createIcon(column, model, model.getColumnComparator(), flags);
    }

    public static Icon createIcon(SortableColumn listener, SortableModel model, ColumnComparator comparator,
            int flags) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        if (listener != null && comparator != null) {
            if (listener == SortableColumn.NONE) {
                return null;
            } else {
                ColumnComparator current = comparator;
                if (!bypass) {
                    // Uses the identity check of ColumnComparator.matches: any column other than
                    // the one being sorted gets no icon.
                    if (!current.isComparing(listener, model)) {
                        return null;
                    }

                    current = comparator;
                }

                // The base ColumnComparator returns 1.0 here, so by default the arrow is drawn at
                // full opacity.
                float scale = current.getScale();
                boolean reversed = comparator.isReversed();
                // The model type picks the arrow pair: trader and sidecar models use the alternate
                // icons, and all other models use the standard ones.
                boolean condition = model instanceof TraderModel;
                if (!bypass) {
                    if (condition) {
                        return createIconVariant(listener, model, comparator, flags);
                    }

                    condition = model instanceof SidecarModel;
                }

                if (!bypass) {
                    if (condition) {
                        return createIconVariant(listener, model, comparator, flags);
                    }
                    condition = comparator.isDescending();
                }

                return condition ? new DimmedIcon(Constants.SORT_DESCENDING.getIcon(), scale, reversed)
                        : new DimmedIcon(Constants.SORT_ASCENDING.getIcon(), scale, reversed);
            }
        } else {
            return null;
        }
    }

    /**
     * Repeats the null, NONE and active-column checks of createIcon, then picks between the
     * alternate descending and ascending arrows.
     */
    private static Icon createIconVariant(SortableColumn column, SortableModel model, ColumnComparator comparator,
            int flags) {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        if (column != null && comparator != null) {
            if (column == SortableColumn.NONE) {
                return null;
            } else {
                ColumnComparator current = comparator;
                if (!bypass) {
                    if (!current.isComparing(column, model)) {
                        return null;
                    }

                    current = comparator;
                }

                float scale = current.getScale();
                boolean reversed = comparator.isReversed();
                return comparator.isDescending()
                        ? new DimmedIcon(Constants.SORT_DESCENDING_ALT.getIcon(), scale, reversed)
                        : new DimmedIcon(Constants.SORT_ASCENDING_ALT.getIcon(), scale, reversed);
            }
        } else {
            return null;
        }
    }
}
