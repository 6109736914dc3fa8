package jclient;

/**
 * Told when the data of a source changes.
 */
public interface DataListener {

    /**
     * Called with the object whose data changed.
     */
    void onDataChanged(Object source);
}
