package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

/**
 * A read-only column of rows of type T in the model M: it names its renderer, sets up the
 * rendered cell for a row, and gives the row's tooltip.
 */
public abstract class NonEditableColumn<T, M> implements IColumn {

    public abstract TableCellRenderer getCellRenderer(M model);

    public abstract void configureRenderer(M model, T row, Component comp, boolean isSelected, boolean hasFocus);

    public abstract String getHeaderText();

    public abstract String getToolTip(M model, T row, MouseEvent event);

    /**
     * Wider than IColumn's 75, so the minimum becomes 50.
     */
    public int getPreferredWidth() {
        return 100;
    }

    @Override
    public String getName() {
        // The header text serves as the column's name wherever names are shown.
        return getHeaderText();
    }
}
