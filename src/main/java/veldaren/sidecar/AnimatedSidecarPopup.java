/*
 * Drives an attention popup that grows from a starting rectangle to the on-screen bounds of a
 * target component, and when animated also flashes a ShadowAnimator between white and black.
 * AttentionAnimation feeds progress fractions into animateStep and calls onClose when the popup is
 * dismissed. Both the close path and the shadow's finish end in destroy followed by the handler's
 * onOK. Non-animated popups carry no ShadowAnimator.
 */
package veldaren.sidecar;

import feature.selector.menu.OkHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;

import veldaren.attention.AttentionAnimation;

public class AnimatedSidecarPopup extends AttentionAnimation
{
    /**
     * Set true in the constructor and never changed in this class, so with flowFlag at zero the
     * close paths that test it take the destroy-then-onOK branch.
     */
    private boolean visible;
    /**
     * Fixed at construction; decides whether a ShadowAnimator is created at all.
     */
    private final boolean animated;
    private final ShadowAnimator shadow;

    /**
     * Convenience constructor that always animates.
     */
    public AnimatedSidecarPopup( Window window,
                                 Component comp,
                                 Rectangle bounds,
                                 OkHandler okHandler )
    {
        this( window, comp, bounds, okHandler, true );
    }

    public AnimatedSidecarPopup( Window window,
                                 Component comp,
                                 Rectangle bounds,
                                 OkHandler okHandler,
                                 boolean animated )
    {
        super( window, comp, bounds, okHandler );
        visible = true;
        this.animated = animated;
        // The trailing null fills the package-private ShadowAnimator constructor's marker
        // parameter, which that constructor ignores.
        shadow = this.animated ? new ShadowAnimator( this, window, Color.WHITE, Color.BLACK, null ) : null;
    }

    /**
     * While the shadow is still running, closing forces it to finish and returns without calling
     * onOK here; the shadow's finish is where closeAnimated runs.
     */
    @Override
    protected void onClose( )
    {
        boolean flag = animated;
        if( SidecarPopup.flowFlag == 0 )
        {
            if( flag )
            {
                flag = shadow.isRunning();
                if( flag )
                {
                    shadow.finishNow();
                    if( SidecarPopup.flowFlag == 0 )
                    {
                        return;
                    }
                }
            }
            flag = visible;
        }
        if( flag )
        {
            // destroy runs before onOK, so the handler is notified about a popup that has already
            // been torn down.
            destroy();
            getHandler().onOK();
            if( SidecarPopup.flowFlag == 0 )
            {
                return;
            }
        }
        setShowing( false );
        getHandler().onOK();
    }

    /**
     * Linearly interpolates each bounds field from the start rectangle (step 0) to the target
     * (step 1); the int casts truncate toward zero. Example: start x 100, target x 300, step 0.25
     * gives 100*0.75 + 300*0.25 = 150.
     */
    @Override
    protected void animateStep( double step )
    {
        Rectangle start = getStartBounds();
        Rectangle end = getTargetBounds();
        int x = (int) ( (double) start.x * ( 1.0D - step ) + (double) end.x * step );
        int y = (int) ( (double) start.y * ( 1.0D - step ) + (double) end.y * step );
        int width = (int) ( (double) start.width * ( 1.0D - step ) + (double) end.width * step );
        int height = (int) ( (double) start.height * ( 1.0D - step ) + (double) end.height * step );
        applyBounds( new Rectangle( x, y, width, height ) );
    }

    /**
     * Recomputed on each step, so the popup follows the target if it moves mid-animation;
     * getLocationOnScreen requires the target to be showing on screen.
     */
    protected Rectangle getTargetBounds( )
    {
        return new Rectangle( getTarget().getLocationOnScreen(), getTarget().getSize() );
    }

    /**
     * Skips hidden components; otherwise plays a popup with the default OK handler and no shadow.
     */
    public static void showWithoutAnimation( Window window,
                                             Component comp,
                                             Rectangle bounds )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( !comp.isVisible() )
            {
                return;
            }

            ( new AnimatedSidecarPopup( window, comp, bounds, OkHandler.DEFAULT, false ) ).play();
        }
    }

    /**
     * Returns early once isDestroyed reports true; otherwise it tears down the base animation and
     * then cancels the shadow, which is null for non-animated popups.
     */
    @Override
    public void destroy( )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( isDestroyed() )
            {
                return;
            }

            super.destroy();
        }
        if( SidecarPopup.flowFlag == 0 )
        {
            if( shadow == null )
            {
                return;
            }
        }

        shadow.cancel();
    }

    /**
     * Called from ShadowAnimator.finish when the flashing ends; it repeats the tail of onClose.
     */
    void closeAnimated( )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            if( visible )
            {
                destroy();
                getHandler().onOK();
                if( SidecarPopup.flowFlag == 0 )
                {
                    return;
                }
            }

            setShowing( false );
        }
        getHandler().onOK();
    }
}
