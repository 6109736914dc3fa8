/*
 * Tests that the scale panel's low, high, step, span and auto-adjust controls stay in step as any
 * one of them is edited, and that the scale reaches an order. Edits go in as field text followed
 * by a posted action event, or through edit and ScaleUpdater directly, and the Swing work runs on
 * the event thread. The expected numbers follow from low, high and step: the span is high minus
 * low, and the step count is the span divided by the step. The last test checks the time unit
 * formatting on its own.
 */
package trader.order.entry.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import veldaren.SwingWait;

public class ScaleUpdaterTest {

    @Test
    public void editsAndOptionsKeepTheScalePanelInStep() throws Exception {
        // A one-element array lets the lambda on the event thread hand the panel back to the test
        // thread.
        ScalePanel[] panel = new ScalePanel[1];
        SwingWait.onEdt(() -> {
            panel[0] = new ScalePanel();
            ScalePanel.optionBox(panel[0]).setSelectedItem(ScaleOption.EVERY_HOURS);
            panel[0].stepField.setText("0.5");
            ScalePanel.lowInput(panel[0]).setText("10");
            ScalePanel.highInput(panel[0]).setText("12");
            // With EVERY_HOURS chosen, typing in the low field is expected to select HOURS, tick
            // auto, and give a span of 12 - 10 = 2.0.
            panel[0].edit(panel[0].lowHolder, OriginOfChange.TYPING);
        });
        assertEquals(AutoAdjustTimeUnit.HOURS, ScalePanel.unitBox(panel[0]).getSelectedItem());
        assertTrue(ScalePanel.autoCheck(panel[0]).isSelected());
        assertEquals("10.0", ScalePanel.lowText(panel[0]).getText());
        assertEquals("2.0", panel[0].valueField.getText());
        assertEquals(2.0, panel[0].getModel().get(ScalePanel.SPAN), 1e-9);
    }

    @Test
    public void theIncrementAndAutoAdjustFieldsKeepTheSummaryAndTheScaleReachesTheOrder() throws Exception {
        ScalePanel[] panel = new ScalePanel[1];
        jclient.Order order = new jclient.Order();
        SwingWait.onEdt(() -> {
            panel[0] = new ScalePanel();
            ScalePanel.lowInput(panel[0]).setText("10");
            // Posting an action event stands for pressing Enter. With no high set yet, the span is
            // expected to stay 0.
            ScalePanel.lowInput(panel[0]).postActionEvent();
            assertEquals(0, panel[0].getModel().get(ScalePanel.SPAN), 1e-9);
            ScalePanel.highInput(panel[0]).setText("12");
            ScalePanel.highInput(panel[0]).postActionEvent();
            // Low is posted again once high is set. With a step of 0.25, (12 - 10) / 0.25 gives
            // the expected 8 steps.
            ScalePanel.lowInput(panel[0]).postActionEvent();
            panel[0].stepField.setText("0.25");
            panel[0].stepField.postActionEvent();
            assertEquals("8 steps", summary(panel[0]));
            // A span of 4 moves high to 10 + 4 = 14.0, and 4 / 0.25 gives 16 steps.
            panel[0].valueField.setText("4");
            panel[0].valueField.postActionEvent();
            assertEquals("14.0 16 steps", ScalePanel.highInput(panel[0]).getText() + " " + summary(panel[0]));
            // After 171 is entered in the high text, the low fields and the 16 steps are expected
            // to stay as they were.
            ScalePanel.highText(panel[0]).setText("171");
            ScalePanel.highText(panel[0]).postActionEvent();
            assertEquals("10 10.0 16 steps", ScalePanel.lowInput(panel[0]).getText() + " " + ScalePanel.lowText(panel[0]).getText()
                    + " " + summary(panel[0]));
            // A non-numeric step puts the quoted text and "is not a number" in the summary.
            panel[0].stepField.setText("abc");
            panel[0].stepField.postActionEvent();
            assertEquals("\"abc\" is not a number", summary(panel[0]));
            // The step text is reset without posting an action, yet 0.25 is the step the order is
            // expected to carry.
            panel[0].stepField.setText("0.25");
            ScalePanel.autoCheck(panel[0]).doClick();
            assertTrue(ScalePanel.unitBox(panel[0]).isEnabled());
            panel[0].applyTo(order);
        });
        assertEquals(0.25, order.getAttributes().getPriceStep(), 0);
        assertEquals(10, order.getAttributes().getPriceLimit(), 0);
    }

    /**
     * Reads the summary as the panel's fourth child, so this depends on the order in which the
     * panel adds its components.
     */
    private static String summary(ScalePanel panel) {
        return ((javax.swing.JLabel) panel.getComponent(3)).getText();
    }

    @Test
    public void draggingBelowTheLimitMovesTheCurrentPriceToTheLimit() throws Exception {
        ScalePanel[] panel = new ScalePanel[1];
        ScaleEdit edit = new ScaleEdit(9, 0.5, ScaleOption.MANUAL, 9, 10, Double.MAX_VALUE, Double.MAX_VALUE, 9);
        SwingWait.onEdt(() -> {
            panel[0] = new ScalePanel();
            // A ScaleUpdater built by hand for a chart drag. Its refresh is expected to leave
            // current at 10 and show 10.0 in the low field.
            new ScaleUpdater(panel[0], ScalePanel.highText(panel[0]), edit, OriginOfChange.DRAGGING_ON_CHART).refresh();
        });
        assertEquals(10, edit.current(), 0);
        assertEquals("10.0", panel[0].lowHolder.getTextField().getText());
    }

    @Test
    public void secondsAreShownInTheLargestWholeUnit() {
        // 7200 seconds is a whole 2 hours. 90 seconds is not a whole number of minutes, so it
        // stays in seconds. Zero is expected in minutes.
        assertEquals("2 hours", AutoAdjustTimeUnit.formatSeconds(7200));
        assertEquals("90 seconds", AutoAdjustTimeUnit.formatSeconds(90));
        assertEquals("0 minutes", AutoAdjustTimeUnit.formatSeconds(0));
        assertEquals(180, AutoAdjustTimeUnit.MINUTES.toSeconds(3));
        assertEquals(4, AutoAdjustTimeUnit.getDisplayOptions().length);
    }
}
