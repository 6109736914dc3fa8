package feature.activitymonitor.ui;

/**
 * The model of the activity monitor's table: it knows the attached-order designs of the rows.
 */
public class ActivityModel {

    private final OrderDesignManager orderManager;

    public ActivityModel(OrderDesignManager orderManager) {
        // The manager is shared by everything that reads the model.
        this.orderManager = orderManager;
    }

    public OrderDesignManager getOrderManager() {
        return orderManager;
    }
}
