package feature.desktop;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * A translucent layer laid over a frame while a dialog of that frame is open; it takes the
 * frame's mouse input.
 */
public class DesktopLayer extends JComponent {

    private static final Color SHADE = new Color(0, 0, 0, 96);

    public DesktopLayer() {
        setOpaque(false);
        // An empty listener is enough to make the layer take the mouse events, so they never reach
        // the frame beneath.
        addMouseListener(new MouseAdapter() {
        });
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(SHADE);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
