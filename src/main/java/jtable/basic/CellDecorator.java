package jtable.basic;

/**
 * Decorates a table cell after it is rendered.
 */
public interface CellDecorator {
}
