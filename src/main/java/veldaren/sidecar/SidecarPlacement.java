package veldaren.sidecar;

import feature.desktop.BuildFlags;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

import trader.workspace.predefined.ScreenInfo;
import trader.workspace.predefined.ScreenRegistry;

/**
 * Places the sidecar beside the window, on the left unless that side lacks room, inside the work
 * area of the screen under the window's top edge.
 */
public class SidecarPlacement implements SidecarPlacementRule
{
    protected static final int EDGE_MARGIN = 10;
    protected static final int TITLE_HEIGHT = 46;
    protected static final int POINTER_HEIGHT = 23;
    private static final int VERTICAL_OFFSET = 120;
    private final Window window;
    private final SidecarDisplayMode displayMode;

    public SidecarPlacement( SidecarDisplayMode displayMode,
                             Window window )
    {
        this.displayMode = displayMode;
        this.window = window;
    }

    public SidecarPlacement( Window window )
    {
        this( SidecarDisplayMode.getDefaultMode( window ), window );
    }

    @Override
    public SidecarSideLocation getSideLocation( SidecarPopup sidecarpopup )
    {
        // i is the gap between window and sidecar. It is 0 when a pointer is drawn and 20
        // otherwise.
        int i = sidecarpopup.getMode()
                .displaySidecarPointer() ? 1 : 0;
        if( SidecarPopup.flowFlag == 0 )
        {
            i = i != 0 ? 0 : 20;
        }
        Rectangle rectangle = getWindowBounds();

        // j is the sidecar's left edge if it is placed on the left of the window.
        int j = rectangle.x - sidecarpopup.getWidth() - i;
        // The screen is picked by a probe covering the left half of the window's top row, 1 pixel
        // tall. For example, a window at x 100 with width 800 probes x 100 to 500.
        Rectangle rectangle1 = new Rectangle( rectangle );
        rectangle1.width /= 2;
        rectangle1.height = 1;
        ScreenInfo screen = ScreenRegistry.getInstance()
                .getScreen( rectangle1 );
        int k = screen.getWorkArea().x;
        int l = screen.getWorkArea().x + screen.getWorkArea().width;

        if( SidecarPopup.flowFlag == 0 )
        {
            // If left placement would come within 10 pixels of the work area's left edge, the
            // sidecar goes on the right.
            if( j < k + 10 )
            {
                return SidecarSideLocation.RIGHT;
            }

            j = rectangle.x + rectangle.width + sidecarpopup.getBounds().width + 10;
            k = l;
        }
        if( j > k )
        {
            return SidecarSideLocation.LEFT;
        }
        else
        {
            return SidecarSideLocation.LEFT;
        }
    }

    /**
     * For an embedded BuildFlags window, the embedded component's rectangle in screen coordinates
     * replaces the window bounds.
     */
    public Rectangle getWindowBounds( )
    {
        Window window1 = window;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( window instanceof BuildFlags )
            {
                window1 = window;

                if( SidecarPopup.flowFlag == 0 )
                {
                    if( ( (BuildFlags) window1 ).isEmbedded() )
                    {
                        BuildFlags buildflags = (BuildFlags) window;

                        Rectangle rectangle = buildflags.getEmbeddedComponent()
                                .getBounds();
                        Point point = buildflags.getEmbeddedComponent()
                                .getLocation();
                        // getLocation is relative to the parent, so converting against the parent
                        // yields screen coordinates.
                        SwingUtilities.convertPointToScreen( point, buildflags.getEmbeddedComponent()
                                .getParent() );
                        rectangle.setLocation( point );
                        return rectangle;
                    }

                    window1 = window;
                }
            }
            else
            {
                window1 = window;
            }
        }
        return window1.getBounds();
    }

    @Override
    public Point getLocation( SidecarPopup sidecarpopup )
    {
        Point point = new Point();
        int i = sidecarpopup.getMode()
                .displaySidecarPointer() ? 1 : 0;
        if( SidecarPopup.flowFlag == 0 )
        {
            i = i != 0 ? 0 : 20;
        }
        Rectangle rectangle = getWindowBounds();

        if( SidecarPopup.flowFlag == 0 )
        {
            // On the right, x sits just past the window's right edge plus the gap.
            if( sidecarpopup.getSideLocation() != SidecarSideLocation.LEFT )
            {
                point.x = rectangle.x + rectangle.width + i;
                // Top is 30% down the window minus 120, but never above the window top plus 10.
                // For y 100 and height 1000 this gives 280; for height 200 it gives 40, which is
                // raised to 110.
                point.y = (int) ( rectangle.y
                                  + rectangle.height * 0.29999999999999999D
                                  - 120D );
                point.y = Math.max( point.y, rectangle.y + 10 );
                return point;
            }
            // On the left, the sidecar's right edge ends gap pixels before the window.
            point.x = rectangle.x - sidecarpopup.getWidth() - i;
        }
        if( SidecarPopup.flowFlag != 0 )
        {
            point.x = rectangle.x + rectangle.width + i;
        }
        point.y = (int) ( rectangle.y
                          + rectangle.height * 0.29999999999999999D
                          - 120D );
        point.y = Math.max( point.y, rectangle.y + 10 );
        return point;
    }

    @Override
    public Point adjustLocation( SidecarPopup sidecarpopup,
                                 Point point )
    {
        // Clamps a proposed location so the sidecar stays on the screen found by the same top-row
        // probe.
        Rectangle rectangle = getWindowBounds();
        Rectangle rectangle1 = new Rectangle( rectangle );
        rectangle1.width /= 2;
        rectangle1.height = 1;
        ScreenInfo screen = ScreenRegistry.getInstance()
                .getScreen( rectangle1 );
        Object obj;
        // Always-on-top popups are clamped to the full screen bounds, and others to the work area.
        if( sidecarpopup.isAlwaysOnTop() )
        {
            obj = screen.getScreenBounds();

            if( SidecarPopup.flowFlag != 0 )
            {
                obj = screen.getWorkArea();
            }
        }
        else
        {
            obj = screen.getWorkArea();
        }
        int i = ( (Rectangle) ( obj ) ).x;
        int j = ( (Rectangle) ( obj ) ).x + ( (Rectangle) ( obj ) ).width;

        // Keeps a 10-pixel margin on each side. The max comes before the min, so on a screen
        // narrower than the sidecar plus margins the right-edge clamp wins.
        point.x = Math.max( point.x, i + 10 );
        point.x = Math.min( point.x, j - 10 - sidecarpopup.getWidth() );

        point.y = Math.max( point.y, ( (Rectangle) ( obj ) ).y + 10 );

        // The bottom allowance is the title height plus 13, plus another 10 when always on top. y
        // is capped so the content's preferred height fits above that allowance.
        int k = sidecarpopup.getTitleHeight() + 6 + 7;

        if( SidecarPopup.flowFlag == 0 )
        {
            if( sidecarpopup.isAlwaysOnTop() )
            {
                k += 10;
            }

            point.y = Math.min( point.y, ( (Rectangle) ( obj ) ).y + ( (Rectangle) ( obj ) ).height - sidecarpopup.getContentPane()
                    .getPreferredSize().height - k );
        }
        return point;
    }

    @Override
    public int getPointerWidth( )
    {
        // Pointer width is fixed at 46, whatever the popup.
        return 46;
    }

    @Override
    public int getPointerSpace( SidecarPopup sidecarpopup )
    {
        return 120;
    }

    @Override
    public int getPointerHeight( )
    {
        // Pointer height is 23 when the display mode draws a pointer, and 0 otherwise.
        int i = getDisplayMode().displaySidecarPointer() ? 1 : 0;
        if( SidecarPopup.flowFlag == 0 )
        {
            i = i != 0 ? 23 : 0;
        }
        return i;
    }

    @Override
    public SidecarDisplayMode getDisplayMode( )
    {
        return displayMode;
    }
}
