package feature.activitymonitor.ui;

import jclient.OrderEntry;
import jclient.TableView;

/**
 * The activity monitor's table of orders, whose attached orders are drawn with brackets.
 */
public class ActivityView extends TableView {

    private final ActivityModel model;

    public ActivityView() {
        // The manager holds this view so it can look up the rows' current indexes.
        this.model = new ActivityModel(new OrderDesignManager(this));
    }

    public ActivityModel getModel() {
        return model;
    }

    /** The row's index in the view; -1 when it is not shown. */
    public int getRowIndex(OrderEntry entry) {
        // Matches by equals over the view's current rows, so the index changes with sorting and
        // filtering.
        return getRows().indexOf(entry);
    }
}
