package portfolio.model;

/**
 * A contract of an allocation and its current value.
 */
class ContractEntry {
    /**
     * The key is what AllocationModel maps contracts by; both fields are fixed at creation.
     */
    private final String key;
    private final double value;

    ContractEntry(String key, double value) {
        this.key = key;
        this.value = value;
    }

    String getKey() {
        return key;
    }

    double getValue() {
        return value;
    }
}
