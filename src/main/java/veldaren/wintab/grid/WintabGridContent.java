package veldaren.wintab.grid;

import java.util.HashMap;
import java.util.Map;

import belvalio.AbstractContent;
import belvalio.IWintabConfigurationMap;

/**
 * Saved content of a grid tab: its grid layout and the saved contents of its cells by key.
 */
public class WintabGridContent extends AbstractContent implements IWintabConfigurationMap, mivalia.IReadResolvable {

    /** The grid and the cells' contents live with the program; read back, the grid is built anew. */
    private transient GridConfig gridConfig;
    private final transient Map<String, Object> contents = new HashMap<String, Object>();

    /** The key of a cell's content: its tab type and name. */
    public static String buildKey(String typeName, String name) {
        // For example, type "chart" and name "main" give the key "chart.main".
        return typeName + "." + name;
    }

    /** Starts a grid without cells; subclasses put their layout in. */
    public void initGrid() {
        // Keeps a grid already set; only a missing one is replaced.
        if (gridConfig == null) {
            gridConfig = new WintabGridConfiguration();
        }
    }

    @Override
    public Object readResolve() {
        // The grid is not written out, so a content read back starts with an empty grid.
        initGrid();
        return this;
    }

    public boolean isGridEmpty() {
        // True both with no grid and with a grid of no cells.
        return gridConfig == null || gridConfig.getCells().size() == 0;
    }

    public GridConfig getGridConfig() {
        return gridConfig;
    }

    public void setGridConfig(GridConfig gridConfig) {
        this.gridConfig = gridConfig;
    }

    /** The id of the grid layout, 0 without one. */
    public int getId() {
        // A grid's own id may also be 0, so 0 alone doesn't prove there is no grid.
        return gridConfig == null ? 0 : gridConfig.getId();
    }

    @Override
    public Object getContent(String key) {
        return contents.get(key);
    }

    @Override
    public void putContent(String key, Object content) {
        // A second put under the same key replaces the first content.
        contents.put(key, content);
    }
}
