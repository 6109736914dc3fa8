/*
 * Timed animation that makes an AnimatedSidecarPopup blink by switching its colour between two
 * values, once on start and again on every step. When the animation finishes it hands control back
 * to the popup, which closes. Colours are compared by reference, so the toggle relies on the same
 * Color objects being reused.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Window;

import jutils.thread.TimedAnimation;

class ShadowAnimator extends TimedAnimation<Window>
{
    private final Color baseColor;
    private final Color targetColor;
    private Color currentColor;
    final AnimatedSidecarPopup owner;

    private ShadowAnimator( AnimatedSidecarPopup animatedsidecarpopup,
                            Window window,
                            Color color,
                            Color color1 )
    {
        super( window, 6, 25 );
        owner = animatedsidecarpopup;
        baseColor = color;
        targetColor = color1;
    }

    @Override
    protected void step( double d )
    {
        applyColor();
    }

    @Override
    protected void start( )
    {
        super.start();
        applyColor();
    }

    private void applyColor( )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            // currentColor starts null, so the first call yields targetColor; with WHITE and BLACK
            // the sequence is BLACK, WHITE, BLACK, and so on.
            currentColor = currentColor == baseColor ? targetColor : baseColor;
        }
        else
        {
            currentColor = baseColor;
        }
        owner.setColor( currentColor );
    }

    @Override
    protected void finish( )
    {
        super.finish();
        // Lets the popup destroy itself and notify its handler once the blinking ends.
        owner.closeAnimated();
    }

    ShadowAnimator( AnimatedSidecarPopup animatedsidecarpopup,
                    Window window,
                    Color color,
                    Color color1,
                    ShadowMarker shadowmarker )
    {
        this( animatedsidecarpopup, window, color, color1 );
    }
}
