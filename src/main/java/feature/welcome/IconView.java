/*
 * A Swing text view that draws the icon from an IconProvider in place of its element, takes its
 * preferred size from that icon, and treats the element as one unit when mapping offsets to screen
 * positions and back.
 */
package feature.welcome;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.Icon;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

import trader.common.IconProvider;

class IconView extends View {

    private final IconProvider iconProvider;


    public IconView(Element elem, IconProvider ip) {

        super(elem);
        iconProvider = ip;
    }

    @Override
    public void paint(Graphics g, Shape s) {
        // Any allocation shape is accepted; its bounding box gives the top-left corner where the
        // icon is painted.
        Rectangle area = (s instanceof Rectangle) ? (Rectangle) s : s.getBounds();

        // The icon is fetched from the provider on every paint, and again for each size query.
        Icon icon = iconProvider.getIcon();
        icon.paintIcon(getContainer(), g, area.x, area.y);
    }

    @Override
    public float getPreferredSpan(int axis) {
        switch (axis) {
            case View.X_AXIS:
                return iconProvider.getIcon().getIconWidth();
            case View.Y_AXIS:
                return iconProvider.getIcon().getIconHeight();
            default:
                throw new IllegalArgumentException("Invalid axis: " + axis);
        }
    }

    @Override
    public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
        int startOffset = getStartOffset();
        int endOffset = getEndOffset();
        if ((pos >= startOffset) && (pos <= endOffset)) {
            Rectangle r = a.getBounds();


            // The end offset maps to the right edge and any other offset to the left edge, e.g.
            // bounds x=10, width=16 give a zero-width box at x=26 for the end offset and at x=10
            // for the start.
            if (pos == endOffset) {
                r.x += r.width;
            }
            r.width = 0;
            return r;
        }
        // Offsets outside the element give null rather than an exception.
        return null;
    }

    @Override
    public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
        Rectangle alloc = (Rectangle) a;
        // Points left of the right edge map to the start with forward bias; points on or past the
        // edge map to the end with backward bias.
        int cmp = x < alloc.x + alloc.width ? -1 : x == alloc.x + alloc.width ? 0 : 1;
        if (cmp < 0) {
            bias[0] = Position.Bias.Forward;
            return getStartOffset();
        }
        bias[0] = Position.Bias.Backward;
        return getEndOffset();
    }
}
