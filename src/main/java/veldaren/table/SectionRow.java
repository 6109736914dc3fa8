package veldaren.table;

/**
 * A row that heads a section of a table and sums the rows below it.
 */
public interface SectionRow {
}
