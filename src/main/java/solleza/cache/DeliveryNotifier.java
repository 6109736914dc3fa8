package solleza.cache;

/** Marks a delivery of an entry's results to the sessions of its keys. */
class DeliveryNotifier {

    final CachedQuery entry;

    /**
     * Holds only the entry whose keys get the delivery.
     */
    DeliveryNotifier(CachedQuery entry) {
        this.entry = entry;
    }
}
