package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The cells of a row, one per period.
 */
public class CellList extends ArrayList<Cell> {
}
