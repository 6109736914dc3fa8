package veldaren.attention;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Timer;

import feature.selector.menu.HighlightStyle;

/**
 * Marks an area of a frame for a moment, to show the user where to look.
 */
public class AttentionPointer extends JComponent {

    private static final int RADIUS = 12;
    private static final int SHOWN_MILLIS = 1500;

    private final Rectangle area;
    private final HighlightStyle style;

    private AttentionPointer(Rectangle area, HighlightStyle style) {
        this.area = area;
        this.style = style;
    }

    /** Draws a ring around the area (in the frame's content coordinates) on the frame's glass pane. */
    public static void show(Frame frame, Rectangle area, HighlightStyle style) {
        // Only a JFrame's glass pane is replaced here; any other frame gets no ring.
        if (!(frame instanceof JFrame)) {
            return;
        }
        JFrame owner = (JFrame) frame;
        // Kept so it can be put back once the ring is gone.
        Component oldGlass = owner.getGlassPane();
        AttentionPointer pointer = new AttentionPointer(area, style);
        owner.setGlassPane(pointer);
        pointer.setVisible(true);
        // One-shot timer: after 1.5 s the ring hides and the earlier glass pane returns.
        Timer timer = new Timer(SHOWN_MILLIS, e -> {
            pointer.setVisible(false);
            owner.setGlassPane(oldGlass);
        });
        timer.setRepeats(false);
        timer.start();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(style.getColor());
        g2.setStroke(new BasicStroke(3));
        // The ring sits 12 px outside the area: a 100x20 area gives a 124x44 oval.
        g2.drawOval(area.x - RADIUS, area.y - RADIUS, area.width + 2 * RADIUS, area.height + 2 * RADIUS);
    }
}
