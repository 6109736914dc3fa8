/*
 * Metal button UI that draws nothing but a shared icon. It uses the rollover image while the mouse
 * is over the button or pressing it, and the normal image otherwise. Both images come from
 * Constants.buttonIcons and are painted at the left edge, just below the top inset.
 */
package veldaren.sidecar;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

import trader.common.Constants;

class IconButtonUI extends MetalButtonUI
{
    final IconButtonHost owner;

    private IconButtonUI( IconButtonHost owner )
    {
        this.owner = owner;
    }

    /**
     * Does not call super.update or paint, so no background, text or Metal decoration is drawn;
     * the icon is the button's whole appearance.
     */
    @Override
    public void update( Graphics g,
                        JComponent c )
    {
        paintIcon2( ( (Graphics2D) g ), (JButton) c );
    }

    private void paintIcon2( Graphics2D g2,
                             JButton button )
    {
        if( SidecarPopup.flowFlag == 0 )
        {
            // Pressed also selects the rollover image, so the icon stays lit while the button is
            // held down.
            if( button.getModel().isRollover() || button.getModel().isPressed() )
            {
                Constants.buttonIcons.getRolloverIcon()
                        .paintIcon( button, g2, 0, button.getInsets().top );
                return;
            }
        }

        Constants.buttonIcons.getNormalIcon()
                .paintIcon( button, g2, 0, button.getInsets().top );
    }

    /**
     * Left empty so Metal's pressed fill and focus rectangle are never drawn.
     */
    @Override
    protected void paintButtonPressed( Graphics g,
                                       AbstractButton b )
    {
    }

    @Override
    protected void paintFocus( Graphics g,
                               AbstractButton b,
                               Rectangle viewRect,
                               Rectangle textRect,
                               Rectangle iconRect )
    {
    }

    /**
     * The tag argument is unused and only selects this constructor.
     */
    IconButtonUI( IconButtonHost icon_button_host,
                  SyntheticTag synthetictag )
    {
        this( icon_button_host );
    }
}
