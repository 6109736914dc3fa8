/*
 * Decides where a sidecar popup sits beside its window: which side, the starting point, and a
 * final clamp to the screen that holds the window. Window bounds come from getWindowBounds, which
 * substitutes an embedded component's screen rectangle when the window reports that it is
 * embedded. The screen is found with a one-pixel strip across the left half of the window's top
 * edge, and that screen is used both for choosing the side and for clamping. Pointer height is
 * zero when the display mode hides the pointer.
 */
package veldaren.sidecar;

import feature.desktop.BuildFlags;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

import trader.workspace.predefined.ScreenInfo;
import trader.workspace.predefined.ScreenRegistry;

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

    /**
     * Prefers the left side and switches to the right when the popup would start less than
     * EDGE_MARGIN from the work area's left edge. Example: window x 100, popup width 300 and no
     * pointer (gap 20) give an edge of -220; with the work area starting at 0 that is below 10, so
     * RIGHT.
     */
    @Override
    public SidecarSideLocation getSideLocation( SidecarPopup popup )
    {
        // gap is the space between window and sidecar. It is 0 when a pointer is drawn and 20
        // otherwise.
        int gap = popup.getMode()
                .displaySidecarPointer() ? 1 : 0;
        if( SidecarPopup.flowFlag == 0 )
        {
            gap = gap != 0 ? 0 : 20;
        }
        Rectangle windowBounds = getWindowBounds();

        // edge is the sidecar's left edge if it is placed on the left of the window.
        int edge = windowBounds.x - popup.getWidth() - gap;
        // A half-width, one-pixel-high strip at the window's top picks one screen even when the
        // window spans several.
        Rectangle probe = new Rectangle( windowBounds );
        probe.width /= 2;
        probe.height = 1;
        ScreenInfo screen = ScreenRegistry.getInstance()
                .getScreen( probe );
        int limit = screen.getWorkArea().x;
        int workAreaRight = screen.getWorkArea().x + screen.getWorkArea().width;

        if( SidecarPopup.flowFlag == 0 )
        {
            if( edge < limit + EDGE_MARGIN )
            {
                return SidecarSideLocation.RIGHT;
            }

            edge = windowBounds.x + windowBounds.width + popup.getBounds().width + EDGE_MARGIN;
            limit = workAreaRight;
        }
        if( edge > limit )
        {
            return SidecarSideLocation.LEFT;
        }
        else
        {
            return SidecarSideLocation.LEFT;
        }
    }

    /**
     * Returns screen coordinates in both cases, so placement can compare the result with screen
     * work areas.
     */
    public Rectangle getWindowBounds( )
    {
        Window targetWindow = window;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( window instanceof BuildFlags )
            {
                targetWindow = window;

                if( SidecarPopup.flowFlag == 0 )
                {
                    if( ( (BuildFlags) targetWindow ).isEmbedded() )
                    {
                        BuildFlags embeddedWindow = (BuildFlags) window;

                        Rectangle bounds = embeddedWindow.getEmbeddedComponent()
                                .getBounds();
                        Point point = embeddedWindow.getEmbeddedComponent()
                                .getLocation();
                        // The embedded component's location is relative to its parent, so it is
                        // converted through the parent to get screen coordinates.
                        SwingUtilities.convertPointToScreen( point, embeddedWindow.getEmbeddedComponent()
                                .getParent() );
                        bounds.setLocation( point );
                        return bounds;
                    }

                    targetWindow = window;
                }
            }
            else
            {
                targetWindow = window;
            }
        }
        return targetWindow.getBounds();
    }

    /**
     * On the right side the popup starts just past the window's right edge plus the gap.
     * Vertically it sits 120 pixels above the point 30 percent down the window, but never higher
     * than 10 pixels below the window top. Example: window y 50 and height 800 give 50 + 240 - 120
     * = 170, while height 200 gives -10, which is raised to 60.
     */
    @Override
    public Point getLocation( SidecarPopup popup )
    {
        Point point = new Point();
        int gap = popup.getMode()
                .displaySidecarPointer() ? 1 : 0;
        if( SidecarPopup.flowFlag == 0 )
        {
            gap = gap != 0 ? 0 : 20;
        }
        Rectangle windowBounds = getWindowBounds();

        if( SidecarPopup.flowFlag == 0 )
        {
            if( popup.getSideLocation() != SidecarSideLocation.LEFT )
            {
                point.x = windowBounds.x + windowBounds.width + gap;
                point.y = (int) ( windowBounds.y
                                  + windowBounds.height * 0.29999999999999999D
                                  - VERTICAL_OFFSET );
                point.y = Math.max( point.y, windowBounds.y + 10 );
                return point;
            }
            // On the left side the popup ends gap pixels before the window's left edge.
            point.x = windowBounds.x - popup.getWidth() - gap;
        }
        if( SidecarPopup.flowFlag != 0 )
        {
            point.x = windowBounds.x + windowBounds.width + gap;
        }
        point.y = (int) ( windowBounds.y
                          + windowBounds.height * 0.29999999999999999D
                          - VERTICAL_OFFSET );
        point.y = Math.max( point.y, windowBounds.y + 10 );
        return point;
    }

    @Override
    public Point adjustLocation( SidecarPopup popup,
                                 Point point )
    {
        Rectangle windowBounds = getWindowBounds();
        Rectangle probe = new Rectangle( windowBounds );
        probe.width /= 2;
        probe.height = 1;
        ScreenInfo screen = ScreenRegistry.getInstance()
                .getScreen( probe );
        Rectangle area;
        // Always-on-top popups may use the full screen bounds; others are kept to the work area.
        if( popup.isAlwaysOnTop() )
        {
            area = screen.getScreenBounds();

            if( SidecarPopup.flowFlag != 0 )
            {
                area = screen.getWorkArea();
            }
        }
        else
        {
            area = screen.getWorkArea();
        }
        int left = area.x;
        int right = area.x + area.width;

        // Keeps EDGE_MARGIN on both sides. The right limit is applied last, so a popup wider than
        // the area is pushed left past the left margin.
        point.x = Math.max( point.x, left + EDGE_MARGIN );
        point.x = Math.min( point.x, right - EDGE_MARGIN - popup.getWidth() );

        point.y = Math.max( point.y, area.y + EDGE_MARGIN );

        // Room kept below the content is the title height plus 13, plus 10 more for always-on-top
        // popups. Example: area y 0, height 1000, content height 600 and title 46 give a y of at
        // most 1000 - 600 - 59 = 341. This bottom clamp runs after the top clamp, so it wins when
        // both cannot hold.
        int bottomAllowance = popup.getTitleHeight() + 6 + 7;

        if( SidecarPopup.flowFlag == 0 )
        {
            if( popup.isAlwaysOnTop() )
            {
                bottomAllowance += 10;
            }

            point.y = Math.min( point.y, area.y + area.height - popup.getContentPane()
                    .getPreferredSize().height - bottomAllowance );
        }
        return point;
    }

    /**
     * Fixed value, independent of any popup.
     */
    @Override
    public int getPointerWidth( )
    {
        return 46;
    }

    @Override
    public int getPointerSpace( SidecarPopup popup )
    {
        return 120;
    }

    /**
     * 23 pixels when the display mode shows a pointer, otherwise 0.
     */
    @Override
    public int getPointerHeight( )
    {
        int height = getDisplayMode().displaySidecarPointer() ? 1 : 0;
        if( SidecarPopup.flowFlag == 0 )
        {
            height = height != 0 ? POINTER_HEIGHT : 0;
        }
        return height;
    }

    @Override
    public SidecarDisplayMode getDisplayMode( )
    {
        return displayMode;
    }
}
