package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The cell rows of an estimate row.
 */
public class CellRowList extends ArrayList<Row> {
}
