package veldaren.wintab.grid;

/**
 * A view that lays out a grid and can lay it out again.
 */
public interface GridLayoutView {

    void relayout();
}
