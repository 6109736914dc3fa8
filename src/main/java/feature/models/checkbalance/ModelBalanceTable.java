/*
 * Shows unbalanced models in a table where the panel's renderer draws every cell. A click on a
 * cell of the rebalance column rebalances that row's model. The table's pink state is passed on to
 * the same renderer.
 */
package feature.models.checkbalance;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import jtable.basic.BasicTable;
import jtable.basic.RowCell;

/**
 * The table of unbalanced models; a click in the rebalance column rebalances the row's model.
 */
class ModelBalanceTable extends BasicTable<UnbalancedModel> {
    private final ModelBalancePanel panel;

    ModelBalanceTable(ModelBalancePanel panel, RowCell<UnbalancedModel> model, List<Integer> sortOrder) {
        super(model);
        this.panel = panel;
        setDefaultRenderer(Object.class, ModelBalancePanel.rendererOf(panel));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                // The view column is mapped to the model index, because the model's column list is
                // in model order and the user may have moved columns.
                int column = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
                // rowAtPoint and columnAtPoint return -1 for a click outside any cell, so such a
                // click does nothing.
                if (row >= 0 && column >= 0 && model.getColumns().get(column) instanceof ModelRebalanceColumn) {
                    ((ModelRebalanceColumn) model.getColumns().get(column)).rebalance(model.getRowObject(row));
                }
            }
        });
    }

    @Override
    public void goPink(boolean pink) {
        super.goPink(pink);
        // The renderer also needs the flag, and repaint redraws the cells with it.
        ModelBalancePanel.rendererOf(panel).setPink(pink);
        repaint();
    }
}
