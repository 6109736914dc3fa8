/*
 * Order column built from an id and a localized key, carrying a decoration fixed at construction
 * and read back with getDecoration. Unlike FlowLineColumn, it sets no title itself.
 */
package trader.permticket.flowline;

import jcolumn.OrderColumn;

import jcolumn.LocalizedKey;

/**
 * An order column of the flow line with its decoration.
 */
public class FlowLineOrderColumn extends OrderColumn {

    private final IFlowLineOrderColumn$FlowLineDecoration decoration;

    public FlowLineOrderColumn(int id, LocalizedKey key, IFlowLineOrderColumn$FlowLineDecoration decoration) {
        super(id, key);
        this.decoration = decoration;
    }

    public IFlowLineOrderColumn$FlowLineDecoration getDecoration() {
        return decoration;
    }
}
