package solleza;

import jclient.Instrument;

import solleza.xml.QueryError;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;

/**
 * Receives the result sets of the queries it asked for.
 */
public interface ResultListener {

    void onResult(QueryTarget target, ResultSet result);

    /**
     * Errors are dropped unless overridden; DataSource and CacheStore override it.
     */
    default void onError(QueryTarget target, QueryError error) {
    }

    default Instrument getContract() {
        return null;
    }

    default Object getRequestContext() {
        return null;
    }
}
