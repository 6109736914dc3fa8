package jclient.record;

public class KeepAlivePreference {

    public static final KeepAlivePreference AS_IS = new KeepAlivePreference();

    /** A row that may show the cached values. */
    public static final KeepAlivePreference CACHE_IS_OK = new KeepAlivePreference();

    /** The preference of a row; every row keeps its subscription as it is. */
    public static jclient.record.KeepAlivePreference resolve(jclient.record.RecordData record) {
        // Always AS_IS whatever the record, so CACHE_IS_OK is never returned here.
        return AS_IS;
    }
}
