package jfix;

/**
 * The type of an order as an entry filter sees it.
 */
public class OrderData {

    /**
     * Fixed at creation; another type needs a new OrderData.
     */
    private final ItemType type;

    public OrderData(ItemType type) {
        this.type = type;
    }

    public ItemType getType() {
        return type;
    }
}
