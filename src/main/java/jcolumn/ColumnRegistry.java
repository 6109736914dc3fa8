package jcolumn;

/**
 * Ids of the columns every order layout offers.
 */
final class ColumnRegistry {

    /** The order description column. */
    static final int ORDER_COLUMN = 8;

    /**
     * No instances; the class only holds the id constant.
     */
    private ColumnRegistry() {
    }
}
