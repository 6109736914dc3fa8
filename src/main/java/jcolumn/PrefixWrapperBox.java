package jcolumn;

import javax.swing.Box;

/**
 * Holds the prefix component of a row that has one, along the axis given.
 */
class PrefixWrapperBox extends Box {

    private final AttachedOrderDecoratedRenderer renderer;

    /**
     * Passes the axis to Box and keeps the renderer it belongs to.
     */
    PrefixWrapperBox(AttachedOrderDecoratedRenderer renderer, int axis) {
        super(axis);
        this.renderer = renderer;
    }
}
