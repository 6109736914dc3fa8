/*
 * A double-precision rectangle that can be copied from another one or from an AWT Rectangle, moved
 * and resized in place, and turned back into integer bounds by flooring its edges.
 */
package feature.desktop;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class BoundsRectangle extends Rectangle2D.Double {

    public BoundsRectangle(BoundsRectangle other) {
        super(other.x, other.y, other.width, other.height);
    }

    public BoundsRectangle(Rectangle bounds) {
        super(bounds.x, bounds.y, bounds.width, bounds.height);
    }
    
    public void moveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }
    
    public void resize(double width, double height) {
        this.width = width;
        this.height = height;
    }
    
    @Override
    public Rectangle getBounds() {
        // A negative width or height gives an empty Rectangle at the origin.
        if (width < 0 || height < 0) {
            return new Rectangle();
        }
        // Edges are floored rather than the size, e.g. x=1.5, width=2.0 gives x1=1, x2=3, so width
        // 2.
        int x1 = (int) Math.floor(x);
        int x2 = (int) Math.floor(x + width);
        int y1 = (int) Math.floor(y);
        int y2 = (int) Math.floor(y + height);
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }
}
