/*
 * Flat two-state button look driven by a StatusState. When the state is on, the button gets a dark
 * green fill with a green strip; when off, a dark gray fill with a gray strip. update replaces
 * Metal's painting with the background, then a 2-pixel border strip, then the inherited paint for
 * icon and text. Subclasses change the look by overriding paintBackground, getBorderColor,
 * getBackgroundPaint and isHighlighted. The highlighted case moves the strip to the bottom edge
 * and shifts the text up.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

public class StatusButtonUI extends MetalButtonUI
{
    /**
     * Public so that GradientButtonUI can reuse these colours.
     */
    public static final Color darkColor = new Color( 35, 63, 33 );
    private static final int borderWidth = 2;
    public static final Color greenColor = new Color( 58, 162, 72 );
    public static final Color brightGreenColor = new Color( 0, 200, 0 );
    private static final Color idleColor = new Color( 60, 60, 60 );
    private static final Color pressedColor = new Color( 40, 40, 40 );
    private StatusState state;

    public StatusState getState( )
    {
        return state;
    }

    public StatusButtonUI( StatusState state )
    {
        this.state = state;
    }

    /**
     * Does not call super.update, so the look comes only from paintBorder.
     */
    @Override
    public void update( Graphics g,
                        JComponent c )
    {
        paintBorder( (Graphics2D) g, c );
    }

    private void paintBorder( Graphics2D g2,
                              JComponent c )
    {
        paintBackground( g2, c );
        if( SidecarPopup.flowFlag == 0 )
        {
            // Because isHighlighted is false in this class, the strip is always the top 2 pixels
            // here.
            g2.setColor( getBorderColor( isActive(), c ) );
            if( !isHighlighted() )
            {
                g2.fillRect( 0, 0, c.getWidth(), borderWidth );
            }
            else
            {
                g2.fillRect( 0, c.getHeight() - borderWidth, c.getWidth(), c.getHeight() );
                if( SidecarPopup.flowFlag != 0 )
                {
                    g2.fillRect( 0, 0, c.getWidth(), borderWidth );
                }
            }
        }
        else
        {
            g2.fillRect( 0, 0, c.getWidth(), borderWidth );
        }

        // Painted last so that icon and text sit above the fill and the strip.
        paint( g2, c );
    }

    protected void paintBackground( Graphics2D g2,
                                    JComponent c )
    {
        Paint paint = getBackgroundPaint( isActive() );
        g2.setPaint( paint );
        g2.fillRect( 0, 0, c.getWidth(), c.getHeight() );
    }

    /**
     * Reads the StatusState on each paint, so a repaint is all that is needed to show a state
     * change.
     */
    protected boolean isActive( )
    {
        return state.isOn();
    }

    protected boolean isHighlighted( )
    {
        return false;
    }

    /**
     * Moves the text one pixel away from the strip: down when the strip is on top, up when it is
     * at the bottom.
     */
    @Override
    protected void paintText( Graphics g,
                              JComponent c,
                              Rectangle textRect,
                              String text )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( !isHighlighted() )
            {
                textRect.y++;
                super.paintText( g, c, textRect, text );
                return;
            }

            textRect.y--;
        }
        if( SidecarPopup.flowFlag != 0 )
        {
            textRect.y++;
        }
        super.paintText( g, c, textRect, text );
    }

    @Override
    protected void paintFocus( Graphics g,
                               AbstractButton b,
                               Rectangle viewRect,
                               Rectangle textRect,
                               Rectangle iconRect )
    {
    }

    @Override
    protected void paintButtonPressed( Graphics g,
                                       AbstractButton b )
    {
    }

    /**
     * The parameter receives isActive: green when on, idle gray when off.
     */
    protected Color getBorderColor( boolean highlight,
                                    JComponent c )
    {
        Color col;
        if( highlight )
        {
            col = greenColor;
        }
        else
        {
            col = idleColor;
        }
        return col;
    }

    /**
     * Active buttons are filled with darkColor, inactive ones with pressedColor.
     */
    protected Paint getBackgroundPaint( boolean highlight )
    {
        Paint p;
        if( highlight )
        {
            p = darkColor;
        }
        else
        {
            p = pressedColor;
        }
        return p;
    }
}
