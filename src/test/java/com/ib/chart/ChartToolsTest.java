/*
 * Tests ChartTools.addIndicator, first with a refused period and then with a good one. A daemon
 * thread posts answer() to the event thread every 200 ms while the chart window is displayable.
 * Each call fills the study dialog's text fields and presses OK, and it records and closes any
 * error message. The shared array holds the period and the shared list holds the messages, both
 * across the two calls.
 */
package com.ib.chart;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ib.chart.gui.ChartPane;

import veldaren.SwingWait;

public class ChartToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        ChartTestStart.end();
    }

    /**
     * Walks the component tree depth first, so text fields inside nested panels are found too.
     */
    private static List<JTextField> fields(java.awt.Container c, List<JTextField> found) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                found.add((JTextField) child);
            } else if (child instanceof java.awt.Container) {
                fields((java.awt.Container) child, found);
            }
        }
        return found;
    }

    @Test
    public void aRefusedStudyPeriodShowsOnceAndAddsNoStudyWhileAGoodOneIsAdded() throws Exception {
        ChartPane pane = ChartTestStart.openChart(folder, "IBM");
        ChartWindow window = (ChartWindow) pane.settings().getWindow();
        int studies = pane.getStudies().size();
        List<Object> messages = new ArrayList<>();
        String[] period = {"abc"};
        // The loop stops once the window is no longer displayable, or when the thread is
        // interrupted.
        Thread user = new Thread(() -> {
            while (window.isDisplayable()) {
                SwingUtilities.invokeLater(() -> answer(period[0], messages));
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM running after the test.
        user.setDaemon(true);
        user.start();
        SwingWait.onEdt(() -> ChartTools.addIndicator(window));
        assertEquals(Arrays.asList("period \"abc\" is not a whole number: not taken"), messages);
        assertEquals(studies, pane.getStudies().size());
        period[0] = "5";
        SwingWait.onEdt(() -> ChartTools.addIndicator(window));
        // The good period adds no second message, and exactly one study is added.
        assertEquals(1, messages.size());
        assertEquals(studies + 1, pane.getStudies().size());
        assertEquals("5", pane.settings().getGraphs().lastEntry().getValue().getIndicatorSettings().getParam("period"));
    }

    /** Types the period in each field of the study dialog and presses OK; notes and closes an error message. */
    private static void answer(String period, List<Object> messages) {
        for (Window w : Window.getWindows()) {
            // Only showing dialogs that contain a JOptionPane are looked at.
            JOptionPane pane = w.isShowing() && w instanceof JDialog ? SwingWait.find((JDialog) w, JOptionPane.class) : null;
            if (pane != null && "Add study".equals(((JDialog) w).getTitle())) {
                fields((JDialog) w, new ArrayList<>()).forEach(field -> field.setText(period));
                SwingWait.click((JDialog) w, "OK");
            } else if (pane != null && pane.getMessageType() == JOptionPane.ERROR_MESSAGE) {
                messages.add(pane.getMessage());
                w.dispose();
            }
        }
    }
}
