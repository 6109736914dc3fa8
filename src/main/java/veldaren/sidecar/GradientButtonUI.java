/*
 * Button painter that adds press and rollover feedback to StatusButtonUI by overriding the border
 * colour and the background fill. A press takes precedence over rollover. With neither, the border
 * is dark gray and the background falls back to the active or inactive paint from the base class.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;

public class GradientButtonUI extends StatusButtonUI
{
    public GradientButtonUI( StatusState state )
    {
        super( state );
    }

    /**
     * Ignores the active flag passed in: pressed gives dark gray, rollover gives the base green,
     * and anything else gives dark gray.
     */
    @Override
    protected Color getBorderColor( boolean active,
                                    JComponent c )
    {
        ButtonModel model = ( (JButton) c ).getModel();
        boolean highlight = false;
        highlight = model.isPressed();
        if( SidecarPopup.flowFlag == 0 )
        {
            if( highlight )
            {
                return Color.DARK_GRAY;
            }
            highlight = model.isRollover();
        }
        if( highlight )
        {
            return greenColor;
        }
        else
        {
            return Color.DARK_GRAY;
        }
    }

    @Override
    protected void paintBackground( Graphics2D g2,
                                    JComponent c )
    {
        ButtonModel model = ( (JButton) c ).getModel();
        boolean highlight = false;
        highlight = model.isPressed();
        if( SidecarPopup.flowFlag == 0 )
        {
            if( highlight )
            {
                // Vertical gradient from black at y 0 to gray at y 18; GradientPaint is acyclic by
                // default, so rows below 18 stay gray.
                GradientPaint gradient = new GradientPaint( 0.0F, 0.0F, Color.BLACK, 0.0F, 18F, Color.GRAY );

                g2.setPaint( gradient );
                if( SidecarPopup.flowFlag == 0 )
                {
                    g2.fillRect( 0, 0, c.getWidth(), c.getHeight() );
                    return;
                }
            }
            highlight = model.isRollover();
        }
        if( highlight )
        {
            // Both ends use the same colour, so this is a solid fill in the brightened dark green.
            GradientPaint gradient = new GradientPaint( 0.0F, 0.0F, darkColor.brighter(), 0.0F, 18F, darkColor.brighter() );

            g2.setPaint( gradient );

            if( SidecarPopup.flowFlag != 0 )
            {
                g2.setPaint( getBackgroundPaint( isActive() ) );
            }
        }
        else
        {
            g2.setPaint( getBackgroundPaint( isActive() ) );
        }
        // Shared fill for the rollover and idle cases, covering the whole component.
        g2.fillRect( 0, 0, c.getWidth(), c.getHeight() );
    }
}
