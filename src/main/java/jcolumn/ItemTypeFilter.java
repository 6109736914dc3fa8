package jcolumn;

/**
 * Declares no members; classes implement it only to carry the type.
 */
public interface ItemTypeFilter {
}
