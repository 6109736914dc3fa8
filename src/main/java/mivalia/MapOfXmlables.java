package mivalia;

/**
 * A map written as key element, value element pairs; values are one of the value classes.
 */
public interface MapOfXmlables<K> {
    /**
     * The class the key element is read as.
     */
    Class<K> getKeyClass();

    Class<?>[] getValueClasses();

    /** The class keys are written as; the key class unless the map converts its keys. */
    default Class<K> keyType() {
        return getKeyClass();
    }
}
