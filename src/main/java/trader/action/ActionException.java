package trader.action;

/**
 * An action could not be carried out.
 */
public class ActionException extends Exception {

    /**
     * A checked exception, so callers of performAction must handle or declare it.
     */
    public ActionException(String message) {
        super(message);
    }
}
