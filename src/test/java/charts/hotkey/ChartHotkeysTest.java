/*
 * Starts the program with an IBM chart and drives the chart hotkeys on the event thread. The buy
 * and sell hotkeys are each followed by a click that places an order, and the adjust dialog's
 * choice between stepping the price and stepping the bar width is tested. Price stepping is
 * checked with undo and redo, then the test moves between order lines and bars, cancels with
 * escape and changes the period. Checked exceptions are wrapped so the lambda can throw them.
 */
package charts.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import chart.settings.ChartWindowConfig;

import com.ib.chart.ChartTestStart;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.order.ChartOrderLayer;

import jclient.ClientContext;

import jhotkey.HotkeyMgr;

import ji18n.Language;

import trader.configuration.data.HotkeyGroup;

import veldaren.SwingWait;

public class ChartHotkeysTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        ChartTestStart.end();
    }

    @Test
    public void chartHotkeysActOnTheChartAndItsOrderLines() throws Exception {
        ChartPane pane = ChartTestStart.openChart(folder, "IBM");
        ClientContext context = ClientContext.getInstance();
        // The pane's parent is expected to be the chart's hotkey handler, whose window the dialog
        // uses as its owner.
        ChartHotkeyHandler holder = (ChartHotkeyHandler) pane.getParent();
        HotkeyMgr mgr = context.getHotkeyManager().getGroupMgr(HotkeyGroup.CHART);
        ChartWindowConfig config = context.getChartServices().getChartWindowConfig();
        ChartOrderLayer layer = pane.getOrderLayer();
        SwingWait.onEdt(() -> {
            try {
                // buy: the next click on the chart picks the order's price
                mgr.getTradingHotkeys().get(0).getAction().perform(context, pane);
                assertNotNull(pane.getPriceSelection());
                ChartTestStart.mouse(pane, MouseEvent.MOUSE_PRESSED, 100, 120);
                assertEquals(1, layer.getOrders().size());
                // The buy order's side is '1'; the sell order later has '2'.
                assertEquals('1', layer.getSelected().getOrder().getSide());
                double picked = layer.getSelected().getOrder().getLimitPrice();
                // The price is the one under y = 120, rounded to cents: 101.2345 becomes 10123.45,
                // rounds to 10123, and gives 101.23.
                assertEquals(Math.round(pane.priceAt(120) * 100) / 100.0, picked, 1e-9);

                // the first step asks once whether steps move the order price or the bar width
                ChartAdjustDialog dialog = new ChartAdjustDialog((JFrame) holder.getTopLevelAncestor(), config);
                ((JRadioButton) SwingWait.find(dialog.getContentPane(), Language.translate("Adjust_Bar_Width")))
                    .setSelected(true);
                // OK stores the bar-width choice and turns off further asking.
                dialog.onOk();
                assertFalse(config.isAdjustOrderPrice());
                assertFalse(config.isAskAdjustMode());
                ChartTestStart.press(pane, KeyEvent.VK_UP, 0);
                assertEquals(1, pane.getBarWidth());
                // With price stepping on, up, shift-up and down leave a net +0.05. Undo gives
                // +0.06, so it reverts the down step of 0.01. If up is also 0.01, then shift-up is
                // 0.05.
                config.setAdjustOrderPrice(true);
                ChartTestStart.press(pane, KeyEvent.VK_UP, 0);
                ChartTestStart.press(pane, KeyEvent.VK_UP, InputEvent.SHIFT_MASK);
                ChartTestStart.press(pane, KeyEvent.VK_DOWN, 0);
                assertEquals(picked + 0.05, layer.getSelected().getOrder().getLimitPrice(), 1e-9);
                ChartTestStart.press(pane, KeyEvent.VK_Z, InputEvent.CTRL_MASK);
                assertEquals(picked + 0.06, layer.getSelected().getOrder().getLimitPrice(), 1e-9);
                ChartTestStart.press(pane, KeyEvent.VK_Y, InputEvent.CTRL_MASK);
                assertEquals(picked + 0.05, layer.getSelected().getOrder().getLimitPrice(), 1e-9);

                // sell, then step between the order lines
                mgr.getTradingHotkeys().get(1).getAction().perform(context, pane);
                ChartTestStart.mouse(pane, MouseEvent.MOUSE_PRESSED, 100, 60);
                assertEquals('2', layer.getSelected().getOrder().getSide());
                // With two order lines, tab selects the first and shift-tab selects the second.
                ChartTestStart.press(pane, KeyEvent.VK_TAB, 0);
                assertSame(layer.getOrders().get(0), layer.getSelected());
                ChartTestStart.press(pane, KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);
                assertSame(layer.getOrders().get(1), layer.getSelected());

                // Right then left leaves the selection two bars from the end: with 50 bars the
                // selected index is 48.
                int bars = pane.getSeries().getItems().size();
                ChartTestStart.press(pane, KeyEvent.VK_RIGHT, 0);
                ChartTestStart.press(pane, KeyEvent.VK_LEFT, 0);
                assertEquals(bars - 2, pane.getSelectedBar());

                mgr.getTradingHotkeys().get(0).getAction().perform(context, pane);
                // Escape after a buy hotkey drops the pending price pick and returns the pane to
                // edit mode.
                ChartTestStart.press(pane, KeyEvent.VK_ESCAPE, 0);
                assertTrue(pane.isEditMode());
                assertNull(pane.getPriceSelection());

                int period = pane.settings().getTimePeriod().getId();
                ChartTestStart.press(pane, KeyEvent.VK_LEFT, InputEvent.ALT_MASK);
                // Alt-left raises the period id by one, capped at 7: id 3 becomes 4, while 7 stays
                // 7.
                assertEquals(Math.min(7, period + 1), pane.settings().getTimePeriod().getId());

                // a chart action started outside a chart does nothing
                new ChartUndoAction().perform(context, new JPanel());
                assertEquals(2, layer.getOrders().size());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
