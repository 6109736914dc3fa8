package jcolumn;

import feature.selector.DisabledItemsModel;

/**
 * Repaints a movable list panel when its model shows or hides the disabled items.
 */
public class DisabledItemsListener {

    private final MovableListPanel panel;
    private final DisabledItemsModel model;

    public DisabledItemsListener(MovableListPanel panel, DisabledItemsModel model) {
        this.panel = panel;
        this.model = model;
    }

    /**
     * Revalidate comes before repaint, so the panel lays out again for the shown or hidden items
     * before it is painted.
     */
    public void filterApplied() {
        panel.revalidate();
        panel.repaint();
    }
}
