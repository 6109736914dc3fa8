package veldaren.wintab;

/**
 * A view with a row height of its own.
 */
public interface RowHeightProvider {

    int getRowHeight();
}
