/*
 * Applies a layout to its implementer; the default apply does nothing.
 */
package jtable.layout;

public interface LayoutHandler {

    default void apply(jcolumn.Layout layout) {
    }
}
