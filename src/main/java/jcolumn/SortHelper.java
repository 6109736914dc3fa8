package jcolumn;

/**
 * Shared by the ticker columns for their sorting.
 */
public class SortHelper {
}
