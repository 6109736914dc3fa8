/*
 * Ties a SidecarPopup's visibility to a watched window: on hide it copies the target's visibility
 * into the popup and disposes the popup when SidecarPopup.canDispose allows it, and on show it
 * marks a popup that is not yet visible as visible.
 */
package veldaren.sidecar;

import java.awt.Window;

class SidecarWindowListener extends WindowVisibilityAnimation
{
    final SidecarPopup owner;

    SidecarWindowListener( SidecarPopup sidecarpopup,
                           Window window )
    {
        super( window );
        owner = sidecarpopup;
    }

    @Override
    protected void onHide( )
    {
        super.onHide();
        owner.setVisibleState( isTargetVisible() );

        if( SidecarPopup.flowFlag == 0 )
        {
            if( !SidecarPopup.canDispose( owner ) )
            {
                return;
            }
        }
        // Disposal comes only after the visible state has been recorded.
        owner.dispose();
    }

    @Override
    protected void onShow( )
    {
        super.onShow();
        if( SidecarPopup.flowFlag == 0 )
        {
            if( owner.isVisible() )
            {
                return;
            }
        }

        owner.setVisibleState( true );
    }
}
