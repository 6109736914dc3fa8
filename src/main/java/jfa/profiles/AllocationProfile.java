package jfa.profiles;

import java.util.ArrayList;

/**
 * How an order for a group account is split over the accounts.
 */
public class AllocationProfile {

    /** The allocations of a profile, first one first. */
    public static class Allocations extends ArrayList<Allocation> {
        public void addAllocation(Allocation allocation) {
            add(allocation);
        }
    }

    private final String name;
    private final int method;
    private final Allocations allocations = new Allocations();

    /**
     * A profile always starts with one allocation; more are added through getAllocations.
     */
    public AllocationProfile(String name, Allocation first, int method) {
        this.name = name;
        this.method = method;
        // first is added as given, with no null check.
        allocations.add(first);
    }

    public Allocations getAllocations() {
        return allocations;
    }

    public String getName() {
        return name;
    }

    public int getMethod() {
        return method;
    }

    @Override
    public String toString() {
        // Only the allocations are printed, e.g. "[A1:60, A2:40]"; name and method are left out.
        return String.valueOf(allocations);
    }
}
