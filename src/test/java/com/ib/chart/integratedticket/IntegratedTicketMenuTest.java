/*
 * Opens an IBM chart in a temporary settings folder, builds the integrated ticket menu for its
 * window and drives it on the event thread. A buy order is placed by a mouse press, split into
 * three scale levels, undone, redone and transmitted. The assertions read the result back from the
 * pane's order layer, from the selected order's first handle and from that handle's painted
 * bounds. The chart environment is closed after the test.
 */
package com.ib.chart.integratedticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JMenu;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import chart.settings.ChartColorMgr;

import com.ib.chart.ChartTestStart;
import com.ib.chart.ChartWindow;
import com.ib.chart.charting.annotations.AnnotationContext;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.ChartOrderGlyph;
import com.ib.chart.order.ChartOrderHandle;
import com.ib.chart.order.ChartOrderLayer;

import jfix.FixOrderState;

import veldaren.SwingWait;

public class IntegratedTicketMenuTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        ChartTestStart.end();
    }

    @Test
    public void contextMenuCreatesScalesUndoesAndTransmitsChartOrders() throws Exception {
        ChartPane pane = ChartTestStart.openChart(folder, "IBM");
        ChartOrderLayer layer = pane.getOrderLayer();
        IntegratedTicketMenu menu = new IntegratedTicketMenu((ChartWindow) pane.settings().getWindow());
        SwingWait.onEdt(() -> {
            // Populate runs twice before the count, so the count checks the menu as it stands
            // after a rebuild and not only after a first build.
            menu.populate();
            menu.populate();
            assertEquals(27, menu.getComponentCount());
            SwingWait.click(menu, "Buy");
            // Buy arms the menu, then a press at (100, 150) on the pane places the order there.
            // Populate then runs again so the Scale Order submenu exists for the order that is now
            // selected.
            ChartTestStart.mouse(pane, MouseEvent.MOUSE_PRESSED, 100, 150);
            menu.populate();
            SwingWait.click(((JMenu) SwingWait.find(menu, "Scale Order")).getPopupMenu(), "3 Levels");
        });
        ChartOrder line = layer.getSelected();
        double price = line.getOrder().getLimitPrice();
        ChartOrderHandle handle = line.getHandles().get(0);
        assertEquals(ChartOrderGlyph.GLYPH_TYPE.SEMI_CIRCLE_HANDLE, handle.getGlyphType());
        assertEquals(price - 0.10, handle.getPrice(line), 1e-9);
        ChartColorMgr colors = pane.getColorScheme();
        assertEquals(colors.downBar().getColor(), handle.getOutlineColor(colors, pane, false));
        Graphics2D g = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).createGraphics();
        g.setClip(0, 0, 200, 100);
        Rectangle2D bounds = handle.paint(new AnnotationContext(colors, pane, null), g, 0, 50, false);
        // The handle is painted with 0 and 50 as its position arguments. The expected box is 24 by
        // 12, and its vertical centre, 44 + 12 / 2, equals that 50.
        assertEquals(new Rectangle2D.Double(114, 44, 24, 12), bounds);

        // the order history source follows the layer: undo takes the new line away, redo brings it back
        SwingWait.onEdt(() -> SwingWait.click(menu, "Undo"));
        assertTrue(layer.getOrders().isEmpty());
        assertTrue(layer.getHistoryProvider().getHistory().canRedo());
        SwingWait.onEdt(() -> {
            SwingWait.click(menu, "Redo");
            menu.populate();
            SwingWait.click(menu, "Transmit Order");
        });
        // The ChartOrder checked here was read before the undo. The assertion holds only if redo
        // restores that same line and Transmit Order acts on it.
        assertEquals(FixOrderState.FILLED, line.getOrder().getState());
    }
}
