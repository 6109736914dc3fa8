package jclient;

/**
 * How the tables behave: whether a click on a column header sorts the rows.
 */
public class TableSettings {

    /**
     * On by default: header clicks sort the rows until this is switched off.
     */
    private boolean headerSortEnabled = true;

    public boolean isHeaderSortEnabled() {
        return headerSortEnabled;
    }

    public void setHeaderSortEnabled(boolean headerSortEnabled) {
        this.headerSortEnabled = headerSortEnabled;
    }
}
