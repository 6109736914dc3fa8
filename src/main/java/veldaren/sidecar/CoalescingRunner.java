/*
 * Posts a cache-clearing task to the Swing event thread only once, however often schedule is
 * called before that task runs. pending holds this runner while a post is outstanding. run resets
 * pending and then tells the owning SidecarPlacementCache to drop its entries.
 */
package veldaren.sidecar;

import javax.swing.SwingUtilities;

class CoalescingRunner implements Runnable
{
    private Runnable pending;
    final SidecarPlacementCache owner;

    private CoalescingRunner( SidecarPlacementCache sidecar_placement_cache )
    {
        owner = sidecar_placement_cache;
    }

    @Override
    public void run( )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            // A run that was not requested through schedule does nothing.
            if( pending != this )
            {
                return;
            }

            pending = null;
        }

        owner.clearCache();
    }

    void schedule( )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            // Already posted: the queued run will clear the cache, so no second post is needed.
            if( pending != null )
            {
                return;
            }

            pending = this;
        }

        SwingUtilities.invokeLater( this );
    }

    /**
     * The marker parameter is unused; SidecarPlacementCache passes null.
     */
    CoalescingRunner( SidecarPlacementCache sidecar_placement_cache,
                      CoalescingMarker coalescingmarker )
    {
        this( sidecar_placement_cache );
    }
}
