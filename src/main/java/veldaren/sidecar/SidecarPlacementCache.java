/*
 * Memoises the placement queries of another SidecarPlacementSource until a later turn of the Swing
 * event loop. Each getter fills its field from the delegate on first use and asks the
 * CoalescingRunner to post one clearCache to the event thread. All cached values are therefore
 * dropped together. The remaining methods forward straight to the delegate without caching.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class SidecarPlacementCache implements SidecarPlacementSource
{
    private final SidecarPlacementSource delegate;
    /**
     * Shared by every getter; a fill made while a clear is already queued posts nothing new.
     */
    private final CoalescingRunner refresher = new CoalescingRunner( this, null );
    private SidecarSideLocation sideLocation;
    private Point location;
    private Dimension size;
    private Rectangle bounds;
    private Rectangle screenBounds;
    private Dimension preferredSize;
    // Integer.MAX_VALUE marks an empty cache entry
    private int pointerSpace = Integer.MAX_VALUE;

    public SidecarPlacementCache( SidecarPlacementSource delegate )
    {
        this.delegate = delegate;
    }

    /**
     * Run from the posted CoalescingRunner task; it resets each field to its empty marker so that
     * the next getter call asks the delegate again.
     */
    void clearCache( )
    {
        sideLocation = null;
        location = null;
        size = null;
        bounds = null;
        screenBounds = null;
        preferredSize = null;
        pointerSpace = Integer.MAX_VALUE;
    }

    /**
     * Entries are not keyed by the popup argument: the popup that triggers a fill decides the
     * value every caller gets until the clear. A null from the delegate is not kept and is
     * requested again on the next call.
     */
    @Override
    public SidecarSideLocation getSideLocation( SidecarPopup popup )
    {
        SidecarSideLocation sideLocation = this.sideLocation;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( sideLocation == null )
            {
                this.sideLocation = delegate.getSideLocation( popup );
                refresher.schedule();
            }

            sideLocation = this.sideLocation;
        }
        return sideLocation;
    }

    @Override
    public Point getLocation( SidecarPopup popup )
    {
        Point location = this.location;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( location == null )
            {
                // The cached Point itself is returned, so a caller that changes it in place
                // changes what later callers see until the clear; the Rectangle and Dimension
                // entries behave the same way.
                this.location = delegate.getLocation( popup );
                refresher.schedule();
            }

            location = this.location;
        }

        return location;
    }

    @Override
    public Dimension getSize( SidecarPopup popup )
    {
        Dimension size = this.size;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( size == null )
            {
                this.size = delegate.getSize( popup );
                refresher.schedule();
            }

            size = this.size;
        }

        return size;
    }

    @Override
    public Rectangle getBounds( )
    {
        Rectangle bounds = this.bounds;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( bounds == null )
            {
                this.bounds = delegate.getBounds();
                refresher.schedule();
            }

            bounds = this.bounds;
        }

        return bounds;
    }

    @Override
    public Rectangle getScreenBounds( )
    {
        Rectangle screenBounds = this.screenBounds;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( screenBounds == null )
            {
                this.screenBounds = delegate.getScreenBounds();
                refresher.schedule();
            }

            screenBounds = this.screenBounds;
        }

        return screenBounds;
    }

    @Override
    public int getPointerSpace( SidecarPopup popup )
    {
        int pointerSpace = this.pointerSpace;
        if( SidecarPopup.flowFlag == 0 )
        {
            // If the delegate itself returns Integer.MAX_VALUE, the value looks empty and is
            // fetched again on every call.
            if( pointerSpace == Integer.MAX_VALUE )
            {
                this.pointerSpace = delegate.getPointerSpace( popup );
                refresher.schedule();
            }

            pointerSpace = this.pointerSpace;
        }

        return pointerSpace;
    }

    @Override
    public Dimension getPreferredSize( SidecarPopup popup )
    {
        Dimension preferredSize = this.preferredSize;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( preferredSize == null )
            {
                this.preferredSize = delegate.getPreferredSize( popup );
                refresher.schedule();
            }

            preferredSize = this.preferredSize;
        }

        return preferredSize;
    }

    /**
     * This method and the ones below are forwarded on every call and never cached.
     */
    @Override
    public int getPointerWidth( )
    {
        return delegate.getPointerWidth();
    }

    @Override
    public int getPointerHeight( )
    {
        return delegate.getPointerHeight();
    }

    @Override
    public SidecarDisplayMode getDisplayMode( )
    {
        return delegate.getDisplayMode();
    }

    @Override
    public Point adjustLocation( SidecarPopup popup,
                                 Point location )
    {
        return delegate.adjustLocation( popup, location );
    }

    @Override
    public void attach( SidecarPopup popup,
                        Container content,
                        SidecarAttachment attachment )
    {
        delegate.attach( popup, content, attachment );
    }
}
