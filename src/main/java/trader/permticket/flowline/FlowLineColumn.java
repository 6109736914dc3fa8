/*
 * Column that passes its id for both id arguments, sets its title at once and keeps a decoration
 * fixed for its lifetime.
 */
package trader.permticket.flowline;

import jcolumn.Column;

/**
 * A column of the flow line with its decoration.
 */
public class FlowLineColumn extends Column {

    private final IFlowLineOrderColumn$FlowLineDecoration decoration;

    public FlowLineColumn(int id, String title, IFlowLineOrderColumn$FlowLineDecoration decoration) {
        // The id goes in twice; the third argument is passed as null.
        super(id, id, null);
        setTitle(title);
        this.decoration = decoration;
    }

    public IFlowLineOrderColumn$FlowLineDecoration getDecoration() {
        return decoration;
    }
}
