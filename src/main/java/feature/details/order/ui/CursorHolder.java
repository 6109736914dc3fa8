package feature.details.order.ui;

import java.awt.Component;
import java.awt.Cursor;

/**
 * The layout of an item panel and the cursor shown while the mouse is over one of its components.
 */
public class CursorHolder {

    /**
     * Shared instance: every user of DEFAULT shares one hovered component.
     */
    public static final CursorHolder DEFAULT = new CursorHolder(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

    private final Cursor hoverCursor;
    private Component hovered;

    public CursorHolder(Cursor hoverCursor) {
        this.hoverCursor = hoverCursor;
    }

    public Component getHovered() {
        return hovered;
    }

    /**
     * A listener putting this holder's cursor on the component's window while the mouse is over it.
     */
    public CursorHoverListener createHoverListener() {
        return new CursorHoverListener(this);
    }

    static void componentEntered(CursorHolder holder, Component c) {
        holder.hovered = c;
    }

    static void componentExited(CursorHolder holder, Component c) {
        // Clears only if this component is still the hovered one, so an exit arriving after the
        // next enter keeps the new hover.
        if (holder.hovered == c) {
            holder.hovered = null;
        }
    }

    static Cursor getHoverCursor(CursorHolder holder) {
        return holder.hoverCursor;
    }
}
