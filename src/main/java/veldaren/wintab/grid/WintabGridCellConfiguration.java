/*
 * Holds one grid cell's settings: either a tab type with a name and symbols, or a nested grid
 * named after its type. Every field is fixed at construction except the constraints, which can be
 * replaced later. The public constructors all pass through one private constructor, which fills
 * the parts they leave out with null.
 */
package veldaren.wintab.grid;

import jutils.ArString;
import trader.common.tag.Tag;
import veldaren.layout.GridCellConstraints;

/**
 * A grid cell showing a tab of a type for symbols, or a nested grid.
 */
public class WintabGridCellConfiguration implements IWintabGridCellConfiguration {

    private final Tag title;
    private final String typeName;
    private final String name;
    private final ArString symbols;
    private final WintabGridConfiguration nestedGrid;
    private final Tag info;
    /**
     * Not final, because setConstraints can change the cell's placement while the rest of the cell
     * stays the same.
     */
    private GridCellConstraints constraints;

    public WintabGridCellConfiguration(Tag title, String typeName, String name, ArString symbols,
            GridCellConstraints constraints, Tag info) {
        this(title, typeName, name, symbols, null, constraints, info);
    }

    public WintabGridCellConfiguration(Tag title, String typeName, String name, ArString symbols,
            GridCellConstraints constraints) {
        // Same as the constructor above, but with info left null.
        this(title, typeName, name, symbols, null, constraints, null);
    }

    /** A cell holding a nested grid; named after the grid's type. */
    public WintabGridCellConfiguration(Tag title, String typeName, WintabGridConfiguration nestedGrid,
            GridCellConstraints constraints) {
        // Passing typeName twice makes the name equal to the type, and symbols stay null. So a
        // nested cell has a nested grid and no symbols, while the other constructors leave the
        // nested grid null.
        this(title, typeName, typeName, null, nestedGrid, constraints, null);
    }

    private WintabGridCellConfiguration(Tag title, String typeName, String name, ArString symbols,
            WintabGridConfiguration nestedGrid, GridCellConstraints constraints, Tag info) {
        this.title = title;
        this.typeName = typeName;
        this.name = name;
        this.symbols = symbols;
        this.nestedGrid = nestedGrid;
        this.constraints = constraints;
        this.info = info;
    }

    @Override
    public Tag getTitle() {
        return title;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArString getSymbols() {
        return symbols;
    }

    @Override
    public WintabGridConfiguration getNestedGrid() {
        return nestedGrid;
    }

    @Override
    public Tag getInfo() {
        return info;
    }

    @Override
    public GridCellConstraints getConstraints() {
        return constraints;
    }

    @Override
    public void setConstraints(GridCellConstraints constraints) {
        this.constraints = constraints;
    }
}
