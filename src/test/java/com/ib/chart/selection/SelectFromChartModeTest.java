/*
 * Tests the chart time-selection mode that a time and sales window starts. A press on an IBM chart
 * hands the clicked time to the waiting listener and ends the mode, and a key press or a click
 * outside the charts cancels it. A click on a chart that shows a different instrument also ends
 * it, without giving a time. The selection state is polled through isSelectingFor with the
 * instruments in question.
 */
package com.ib.chart.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ib.chart.ChartTestStart;
import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.timesales.TimeSalesWindow;

import jclient.ChartSelectionHandler;
import jclient.ClientContext;
import jclient.Instrument;
import jclient.TimeSelectionListener;

import jfix.ItemType;

import veldaren.SwingWait;

public class SelectFromChartModeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        ChartTestStart.end();
    }

    /**
     * Builds a listener that reports the given instrument and appends every selected time to the
     * shared list, so the test can count how many selections arrived.
     */
    private static TimeSelectionListener listener(Instrument instrument, List<Long> times) {
        return new TimeSelectionListener() {
            @Override
            public Instrument getInstrument() {
                return instrument;
            }

            @Override
            public void timeSelected(long time) {
                times.add(time);
            }
        };
    }

    @Test
    public void clickOnChartGivesTimeAndKeysStrayClicksOrNoChartCancel() throws Exception {
        ChartPane pane = ChartTestStart.openChart(folder, "IBM");
        ClientContext context = ClientContext.getInstance();
        Instrument ibm = ChartWindow.instrumentFor(context, "IBM");
        ChartSelectionHandler mode = context.getChartServices().getSelectionHandler();
        // A one-element array, so the lambda run on the event thread can hand the opened window
        // back to the test.
        TimeSalesWindow[] window = new TimeSalesWindow[1];
        List<Long> times = new ArrayList<Long>();
        SwingWait.onEdt(() -> {
            window[0] = TimeSalesWindow.open(context, ibm);
            mode.start(listener(ibm, times), window[0]);
            ChartTestStart.mouse(pane, MouseEvent.MOUSE_PRESSED, 50, 100);
        });
        assertEquals(1, times.size());
        // The listener must get exactly the time the pane maps to x = 50, the x of the press.
        assertEquals(pane.timeAt(50), times.get(0).longValue());
        assertTrue(SwingWait.waitFor(() -> !mode.isSelectingFor(pane.settings().getContracts())));

        // a key cancels, and so does a click outside the charts
        SwingWait.onEdt(() -> {
            // selectFromChart starts the mode again from the window's side before each cancel
            // case.
            window[0].selectFromChart();
            window[0].getContentPane().dispatchEvent(new KeyEvent(window[0].getContentPane(), KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
        });
        assertTrue(SwingWait.waitFor(() -> !mode.isSelectingFor(pane.settings().getContracts())));
        SwingWait.onEdt(() -> {
            window[0].selectFromChart();
            ChartTestStart.mouse((javax.swing.JComponent) window[0].getContentPane(), MouseEvent.MOUSE_CLICKED, 5, 5);
        });
        assertTrue(SwingWait.waitFor(() -> !mode.isSelectingFor(pane.settings().getContracts())));

        // a click on a chart only checks again that a chart shows the instrument: none shows this one
        Instrument other = new Instrument("ZZZ", ItemType.STOCK, "SMART", "USD");
        java.util.Set<Instrument> others = java.util.Collections.singleton(other);
        SwingWait.onEdt(() -> {
            mode.start(listener(other, times), window[0]);
            ChartTestStart.mouse(pane, MouseEvent.MOUSE_CLICKED, 50, 100);
        });
        // Straight after the click the mode is still selecting for ZZZ and only ends later. The
        // time list still holds just the first entry, so nothing was reported for this click.
        assertTrue(mode.isSelectingFor(others));
        assertTrue(SwingWait.waitFor(() -> !mode.isSelectingFor(others)));
        assertEquals(1, times.size());
    }
}
