package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * What a page knows of its rows beyond the rows themselves: the validation state of each entry.
 */
public class RowContext {

    /**
     * Distinct bits (1 and 2), so both can be combined as 3. Only VALID or 0 is computed here.
     */
    public static final int VALID = 1;
    public static final int WARNING = 2;

    /**
     * Keyed by the entry's equals and hashCode. Entries are never removed.
     */
    private final Map<OrderEntry, Integer> validationStates = new HashMap<>();

    public void setValidationState(OrderEntry entry, int state) {
        validationStates.put(entry, state);
    }

    /**
     * The entry's validation bits; 0 when it was never validated. With revalidate the state is
     * computed again from the entry's order.
     */
    public int getValidationState(StandardOrderEntry entry, boolean revalidate) {
        Integer state = validationStates.get(entry);
        if (state == null || revalidate) {
            Order order = entry.getOrder();
            // Valid only with an order, an instrument and a positive quantity. The result is
            // stored, so later calls without revalidate reuse it.
            state = order != null && order.getInstrument() != null && order.getQuantity() > 0 ? VALID : 0;
            validationStates.put(entry, state);
        }
        return state;
    }
}
