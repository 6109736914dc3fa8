package jclient;

/**
 * A row that holds a place in a table and has no data of its own.
 */
public interface PlaceholderRow {
}
