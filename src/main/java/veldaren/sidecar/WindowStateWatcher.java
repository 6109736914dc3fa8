/*
 * Reacts to frame state changes of the host. Iconifying hides the Sidecar's popup. Any state
 * without the ICONIFIED bit, such as normal or maximized, calls restore on the host.
 */
package veldaren.sidecar;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class WindowStateWatcher implements WindowStateListener
{
    final Sidecar host;

    WindowStateWatcher( Sidecar host )
    {
        this.host = host;
    }

    @Override
    public void windowStateChanged( WindowEvent e )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            // Tested with a mask because the new state can combine several Frame flags, such as
            // ICONIFIED together with MAXIMIZED_BOTH.
            if( ( e.getNewState() & Frame.ICONIFIED ) != 0 )
            {
                Sidecar.getPopup( host ).setShown( false, false );
                if( SidecarPopup.flowFlag == 0 )
                {
                    return;
                }
            }
        }
        if( ( e.getNewState() & Frame.ICONIFIED ) == 0 )
        {
            host.restore();
        }
    }
}
