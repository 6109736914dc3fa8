package feature.details.order.ui;

/**
 * Base of the order details panels editing the order's conditions.
 */
public class ConditionPanelBase extends SelectorPanelBase {

    private final String name;

    public ConditionPanelBase(String name, String title, SelectorMode mode) {
        super(title, mode);
        this.name = name;
    }

    @Override
    public String getName() {
        // Returns the name given at construction, so setName does not change it.
        return name;
    }
}
