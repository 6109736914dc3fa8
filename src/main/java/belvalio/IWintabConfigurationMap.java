package belvalio;

/**
 * A store of saved contents by key (e.g. the contents of a grid's cells).
 */
public interface IWintabConfigurationMap {

    /**
     * What a key with no content gives is up to the implementation.
     */
    Object getContent(String key);

    void putContent(String key, Object content);
}
