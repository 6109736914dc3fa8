/*
 * Frames a rectangle with four thin ShadowWindow strips owned by a parent window, one per edge,
 * and keeps their bounds, colour and visibility together. setBounds lays the strips out only when
 * the rectangle changes, and setColor recolours and repaints all four. destroy hides, shrinks and
 * disposes them. Once destroy has set the visibility flag, colour, layout and visibility changes
 * return without touching the strips.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;

import jutils.thread.AtomicFlag;
import obtator.trader.common.Disposable;

public class WindowShadow implements Disposable
{
    private static final Color SHADOW_COLOR = Color.WHITE;
    private static final int SHADOW_SIZE = 3;
    private static final String SHADOW_NAME = "Window.shadow";
    /**
     * True once destroy has run; isDisposed reads it.
     */
    private final AtomicFlag visibility;
    private final ShadowWindow top;
    private final ShadowWindow bottom;
    private final ShadowWindow right;
    private final ShadowWindow left;
    private final Rectangle bounds;
    /**
     * Strip thickness in pixels; it is assigned after setColor in the constructor.
     */
    private int thickness;

    public boolean isDisposed( )
    {
        return visibility.get();
    }

    public WindowShadow( Window parent )
    {
        this( parent, SHADOW_COLOR, SHADOW_SIZE );
    }

    public WindowShadow( Window parent,
                         Color shadowColor,
                         int shadowWidth )
    {
        // Bounds start empty, so a first setBounds with all zeros returns early and lays nothing
        // out.
        visibility = new AtomicFlag( false );
        bounds = new Rectangle();
        top = new ShadowWindow( this, parent );
        bottom = new ShadowWindow( this, parent );
        left = new ShadowWindow( this, parent );
        right = new ShadowWindow( this, parent );
        setColor( shadowColor );
        thickness = shadowWidth;
    }

    public void setBounds( Rectangle newBounds )
    {
        setBounds( newBounds.x, newBounds.y, newBounds.width, newBounds.height );
    }

    /**
     * Equal bounds return early, which avoids moving four windows on repeated calls.
     */
    public void setBounds( int x,
                           int y,
                           int width,
                           int height )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( bounds.x == x )
            {
                if( SidecarPopup.flowFlag == 0 )
                {
                    if( bounds.y == y )
                    {
                        if( SidecarPopup.flowFlag == 0 )
                        {
                            if( bounds.width == width )
                            {
                                if( SidecarPopup.flowFlag == 0 )
                                {
                                    if( bounds.height == height )
                                    {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        bounds.setBounds( x, y, width, height );
        layoutEdges();
    }

    /**
     * Strips overlap at the corners. Example: bounds (100,100,400,300) with thickness 3 give top
     * (100,100,400,3), bottom (100,397,400,3), left (100,100,3,300) and right (497,100,3,300).
     */
    private void layoutEdges( )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( isDisposed() )
            {
                return;
            }
            top.setBounds( bounds.x, bounds.y, bounds.width, thickness );
            bottom.setBounds( bounds.x, bounds.y + bounds.height - thickness, bounds.width, thickness );
            left.setBounds( bounds.x, bounds.y, thickness, bounds.height );
        }

        right.setBounds( bounds.x + bounds.width - thickness, bounds.y, thickness, bounds.height );
    }

    public void setColor( Color color )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( isDisposed() )
            {
                return;
            }
            top.getContentPane()
                    .setBackground( color );
            bottom.getContentPane()
                    .setBackground( color );
            left.getContentPane()
                    .setBackground( color );
            right.getContentPane()
                    .setBackground( color );
            top.getContentPane()
                    .repaint();
            bottom.getContentPane()
                    .repaint();
            left.getContentPane()
                    .repaint();
        }
        right.getContentPane()
                .repaint();
    }

    /**
     * The top strip's visibility stands for all four, since this method changes all four together.
     */
    public void setShadowVisible( boolean shadowsVisible )
    {
        boolean state = isDisposed();
        if( SidecarPopup.flowFlag == 0 )
        {
            if( state )
            {
                return;
            }
            state = top.isVisible();
        }
        if( state == shadowsVisible )
        {
            return;
        }

        top.setVisible( shadowsVisible );
        bottom.setVisible( shadowsVisible );
        left.setVisible( shadowsVisible );
        right.setVisible( shadowsVisible );
    }

    public boolean isShadowVisible( )
    {
        boolean state = isDisposed();
        if( SidecarPopup.flowFlag == 0 )
        {
            if( state )
            {
                return false;
            }
            state = top.isVisible();
        }

        if( SidecarPopup.flowFlag != 0 )
        {
            return state;
        }

        if( state )
        {
            return true;
        }

        return false;
    }

    /**
     * Proceeds only when changeTo(true) returns true. The strips are hidden first, then each one
     * is shrunk to zero size and disposed.
     */
    @Override
    public void destroy( )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( !visibility.changeTo( true ) )
            {
                return;
            }

            setShadowVisible( false );
            top.setBounds( 0, 0, 0, 0 );
            top.dispose();
            bottom.setBounds( 0, 0, 0, 0 );
            bottom.dispose();
            left.setBounds( 0, 0, 0, 0 );
            left.dispose();
            right.setBounds( 0, 0, 0, 0 );
        }

        right.dispose();
    }
}
