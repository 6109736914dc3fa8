/*
 * Keeps a Sidecar's popup in step with its host component: moves and resizes trigger
 * Sidecar.refresh, hiding the host hides the popup, and showing the host does nothing.
 */
package veldaren.sidecar;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class HostComponentListener implements ComponentListener
{
    final Sidecar host;

    HostComponentListener( Sidecar host )
    {
        this.host = host;
    }

    @Override
    public void componentResized( ComponentEvent e )
    {
        Sidecar.refresh( host );
    }

    @Override
    public void componentMoved( ComponentEvent e )
    {
        Sidecar.refresh( host );
    }

    @Override
    public void componentShown( ComponentEvent e )
    {
    }

    @Override
    public void componentHidden( ComponentEvent e )
    {
        // A host without a popup is left alone on hide.
        if( SidecarPopup.flowFlag == 0 )
        {
            if( Sidecar.getPopup( host ) == null )
            {
                return;
            }
        }

        Sidecar.getPopup( host ).setShown( false, false );
    }
}
