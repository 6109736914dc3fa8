package com.ib.chart;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.rules.TemporaryFolder;

import com.ib.chart.gui.ChartPane;

import jclient.ClientContext;
import jclient.Main;
import jclient.MainFrame;

import veldaren.SwingWait;

/**
 * Test support: starts the program, opens a chart whose bars are painted, presses its hotkeys and
 * clicks it; ends the session.
 */
public final class ChartTestStart {

    private ChartTestStart() {
    }

    /** Starts the program as trader1 and opens a chart of the symbol, painted once its bars came. */
    public static ChartPane openChart(TemporaryFolder folder, String symbol) throws Exception {
        ClientContext context = start(folder.newFolder().getPath());
        ChartPane[] pane = new ChartPane[1];
        SwingWait.onEdt(() -> pane[0] = ChartWindow.openChart(context, symbol));
        // Waits for bars and a laid-out pane; painting into an image needs a height above zero, or
        // BufferedImage throws.
        SwingWait.waitFor(() -> !pane[0].getSeries().getItems().isEmpty() && pane[0].getHeight() > 0);
        // Painting runs on the EDT, like Swing's own painting.
        SwingWait.onEdt(() -> paint(pane[0]));
        return pane[0];
    }

    /** Starts the program as trader1 with the settings folder; answers once it started. */
    public static ClientContext start(String settingsDir) throws Exception {
        ClientContext context = Main.start(new String[] {"--user", "trader1", "--settings", settingsDir});
        SwingWait.waitFor(context::isStarted);
        return context;
    }

    /**
     * Paints into an offscreen image clipped to the whole pane, so no screen is needed; the
     * graphics are disposed afterwards.
     */
    public static void paint(ChartPane pane) {
        BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setClip(0, 0, pane.getWidth(), pane.getHeight());
        pane.paint(g);
        g.dispose();
    }

    /** Presses the key as the component's key bindings take it. */
    public static void press(JComponent component, int key, int modifiers) {
        // Only bindings of the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map count; a key not bound there
        // finds no action and fails with a NullPointerException.
        Object name = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .get(KeyStroke.getKeyStroke(key, modifiers));
        // Actions get a null event, so they must not rely on one.
        component.getActionMap().get(name).actionPerformed(null);
    }

    /** A first-button mouse event of the kind (pressed, clicked...) at the point. */
    public static void mouse(Component component, int id, int x, int y) {
        // One click count, no modifiers, not a popup trigger.
        component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), 0, x, y, 1, false,
            MouseEvent.BUTTON1));
    }

    /**
     * Closes the main frame as a user would, so its closing handlers run; a program never started
     * has no frame, and nothing is closed.
     */
    public static void end() throws Exception {
        SwingWait.onEdt(() -> {
            MainFrame frame = ClientContext.getMainFrame();
            if (frame != null) {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
        SwingWait.disposeAll();
    }
}
