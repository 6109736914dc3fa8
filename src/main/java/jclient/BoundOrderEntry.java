package jclient;

/**
 * A row bound to another row of a page (an attached order); its binding tells whether it is bound yet.
 */
public class BoundOrderEntry extends OrderEntry {

    /**
     * Kept as given at construction; this class offers no setter for it.
     */
    private OrderBinding binding;

    public BoundOrderEntry(Order order, OrderBinding binding) {
        super(order);
        this.binding = binding;
    }

    public OrderBinding getBinding() {
        return binding;
    }
}
