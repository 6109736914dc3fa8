package jtable.row;

import veldaren.wintab.grid.WintabViewMode;

/**
 * The state of a row in its table: the view mode it is shown in.
 */
public class RowState {

    /**
     * Fixed when the object is made; a new mode needs a new RowState.
     */
    private final WintabViewMode viewMode;

    public RowState(WintabViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public WintabViewMode getViewMode() {
        return viewMode;
    }
}
