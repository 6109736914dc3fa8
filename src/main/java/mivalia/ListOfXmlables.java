package mivalia;

/** A list saved in the settings item by item. */
public interface ListOfXmlables<T> {

    /** The element name of each item (null: by its class). */
    default String getItemTag() {
        return null;
    }

    /** The class items are read as (null: by their element). */
    default Class<? extends T> getItemClass() {
        // Null leaves the class to each item's element.
        return null;
    }
}
