/*
 * Base for a vertical offset tied to one desktop window. Subclasses supply a copy with another
 * offset, the computed offset, its limit and the bounds adjustment that docking applies to the
 * snap rectangle. The static accessors give package code the window and the offset.
 */
package feature.desktop;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A vertical offset of a desktop window's frame: how far it reaches above its window.
 */
public abstract class FrameOffset {

    private final DesktopWindow window;
    /**
     * Not final, since setOffset changes it in place.
     */
    private int offset;

    protected FrameOffset(DesktopWindow window, int offset) {
        this.window = window;
        this.offset = offset;
    }

    public abstract FrameOffset withOffset(int offset);

    public abstract int computeOffset();

    public abstract int computeLimit();

    public abstract void adjustBounds(Rectangle rect, Point point, DeskParent parent);

    static DesktopWindow windowOf(FrameOffset frameOffset) {
        return frameOffset.window;
    }

    static int offsetOf(FrameOffset frameOffset) {
        return frameOffset.offset;
    }

    static void setOffset(FrameOffset frameOffset, int offset) {
        frameOffset.offset = offset;
    }
}
