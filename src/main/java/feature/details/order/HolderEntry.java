package feature.details.order;

import norrivio.Attribute;

/**
 * An entry of an order's model holding one of the order's attributes.
 */
public class HolderEntry extends SelectorEntry {

    /**
     * Held as given, so the entry and the row context share one holder.
     */
    private final Attribute holder;

    public HolderEntry(String key, String title, Attribute holder) {
        super(key, title);
        this.holder = holder;
    }

    public Attribute getHolder() {
        return holder;
    }
}
