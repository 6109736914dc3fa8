/*
 * Changes a window's cursor while the mouse is over a tracked component. On entry it records the
 * component with the CursorHolder owner and sets the owner's hover cursor on the enclosing window.
 * On exit it tells the owner the component was left.
 */
package feature.details.order.ui;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class CursorHoverListener extends MouseAdapter
{
    final CursorHolder owner;
    
    CursorHoverListener(CursorHolder cursr) 
    {
        owner = cursr;
    }

    @Override
    public void mouseEntered(MouseEvent e) 
    {
        Component component = e.getComponent();
        Window window = SwingUtilities.getWindowAncestor(component);
        if (OrderContext.flag || window != null) {
            CursorHolder.componentEntered(owner, component);
            window.setCursor(CursorHolder.getHoverCursor(owner));
            // Syncing the toolkit flushes the cursor change so it shows at once.
            Toolkit.getDefaultToolkit().sync();
        }
    }

    @Override
    public void mouseExited(MouseEvent e) 
    { CursorHolder.componentExited(owner, e.getComponent()); 
    }
}
