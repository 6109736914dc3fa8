package jalrotor.summary;

import jalrotor.AccountUpdate;
import jalrotor.AccountValue;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of the account summary: an account or group, its values by tag, and for a group the
 * rows of its accounts, shown under it when expanded.
 */
public class AccountSummary {
    private final AccountSpec spec;
    /**
     * Values are keyed by tag; a missing tag reads as Double.MAX_VALUE.
     */
    private final Map<String, Double> values = new HashMap<>();
    private final List<AccountSummary> children = new ArrayList<>();
    private boolean expanded;

    public AccountSummary(AccountSpec spec) {
        this.spec = spec;
    }

    public AccountSummary(AccountUpdate update) {
        this(update.getSpec());
        update(update);
    }

    public AccountSummary(AccountValue[] updates) {
        // The array must not be empty, since the spec comes from its first element and an empty
        // array throws.
        this(updates[0].getSpec());
        update(updates);
    }

    public AccountSpec getSpec() {
        return spec;
    }

    public String getName() {
        return spec.getName();
    }

    /** Takes the group's accounts; accounts already known keep their rows. */
    public void update(AccountUpdate update) {
        // A new list is built before the swap. Known children keep their values and expanded
        // state, the order follows the update, and accounts left out of the update are dropped.
        List<AccountSummary> next = new ArrayList<>();
        // A null child list leaves the row with no children.
        if (update.getChildren() != null) {
            for (AccountSpec child : update.getChildren()) {
                AccountSummary known = findChild(child);
                next.add(known != null ? known : new AccountSummary(child));
            }
        }
        children.clear();
        children.addAll(next);
    }

    public void update(AccountValue[] updates) {
        for (AccountValue value : updates) {
            // A later value for the same tag overwrites the earlier one, including duplicates
            // within one array.
            values.put(value.getTag(), value.getValue());
        }
    }

    /** A value by tag; Double.MAX_VALUE when there is none. */
    public double getValue(String tag) {
        Double value = values.get(tag);
        // The Double.MAX_VALUE sentinel makes missing values sort after all real ones in ascending
        // order.
        return value == null ? Double.MAX_VALUE : value;
    }

    AccountSummary findChild(AccountSpec child) {
        for (AccountSummary summary : children) {
            // Children are matched by spec equality, not identity.
            if (summary.spec.equals(child)) {
                return summary;
            }
        }
        return null;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * This returns the live list, which the next update(AccountUpdate) clears and refills.
     */
    public List getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public String toString() {
        return spec.toString();
    }
}
