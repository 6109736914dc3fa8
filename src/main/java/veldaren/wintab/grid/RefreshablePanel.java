package veldaren.wintab.grid;

/**
 * A panel that can bring itself up to date.
 */
public interface RefreshablePanel {

    /**
     * Brings the panel up to date with its current data.
     */
    void refresh();
}
