/*
 * Checks the permanent ticket's flow-line grid. Bad input is refused, and a prepared order shows
 * three rows with their labels, quantity and state. Each cell's width includes its decoration. A
 * sent order's state reaches FILLED, a Shift click on a row turns the side to SELL, and closing
 * the window disposes it. The last test checks that the renderer pads a relative label.
 */
package trader.permticket.flowline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import jclient.ClientContext;
import jclient.OrderRow;

import trader.common.ComponentUtil;
import trader.common.tag.TextTag;
import trader.permticket.embed.PermTicketWindow;

import veldaren.SwingWait;

public class FlowLineCellRendererTest {

    /**
     * Renders one grid cell the way the table paints it, so the returned component can be searched
     * for its labels.
     */
    private static Component cell(JTable grid, int row, int column) {
        return grid.prepareRenderer(grid.getCellRenderer(row, column), row, column);
    }

    @Test
    public void thePermTicketsRowsAreDecoratedAndSized() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
        PermTicketWindow[] window = new PermTicketWindow[1];
        String[] labels = new String[2];
        List<String> shown = new ArrayList<>();
        SwingWait.onEdt(() -> {
            window[0] = new PermTicketWindow();
            List<Component> fields = new ArrayList<>();
            // The text fields are gathered in the order the ticket adds them: symbol, quantity,
            // price.
            ComponentUtil.collect(window[0].getContentPane(), JTextField.class, fields);
            ((JTextField) fields.get(0)).setText("AAPL");
            ((JTextField) fields.get(2)).setText("190");
            ((JTextField) fields.get(1)).setText("abc");
            // A quantity that is not a number makes prepare return null before any order is built.
            assertEquals(null, window[0].prepare('1'));
            ((JTextField) fields.get(1)).setText("100");
            // With a quantity of 100 the order is entered as a buy and its rows are shown.
            window[0].prepare('1');
            // The label texts are copied out on the event thread so the asserts can read them
            // afterwards.
            labels[0] = ((CellPanel) cell(window[0].getGrid(), 0, 3)).getLabel().getText();
            labels[1] = ((CellPanel) cell(window[0].getGrid(), 2, 2)).getLabel().getText();
            // Columns 1 and 4 of the first row are where the asserts below look for the quantity
            // and the state.
            for (int column : new int[] {1, 4}) {
                List<Component> texts = new ArrayList<>();
                ComponentUtil.collect(cell(window[0].getGrid(), 0, column), JLabel.class, texts);
                texts.forEach(t -> shown.add(((JLabel) t).getText()));
            }
        });
        // the quantity and the state, not the risk quantity's "--"
        assertTrue(shown.toString(), shown.contains("100") && shown.contains("N") && !shown.contains("--"));
        assertEquals(3, window[0].getTable().getRowCount());
        assertEquals(TextTag.STATUS_LABEL.text(), labels[0]);
        assertEquals(TextTag.TRIGGER_LABEL.text().toUpperCase(), labels[1]);
        int rowHeight = window[0].getGrid().getRowHeight();
        // Each cell is 75 wide plus its decoration, and here the first cell's decoration is the
        // row height plus 7. For example, a 16-pixel row gives 75 + 16 + 7 = 98.
        assertEquals(75 + rowHeight + 7, window[0].getGrid().getCellRect(0, 0, false).width);
    }

    @Test
    public void theStatusFollowsTheOrderSentAndAShiftClickOnARowSells() throws Exception {
        ClientContext.getInstance().loginManager().signIn("trader1");
        PermTicketWindow[] window = new PermTicketWindow[1];
        SwingWait.onEdt(() -> {
            window[0] = new PermTicketWindow();
            List<Component> fields = new ArrayList<>();
            ComponentUtil.collect(window[0].getContentPane(), JTextField.class, fields);
            ((JTextField) fields.get(0)).setText("AAPL");
            ((JTextField) fields.get(2)).setText("191");
            // The quantity field keeps its initial 100. The order is entered as a buy and sent at
            // once.
            window[0].prepare('1');
            window[0].transmit();
        });
        // The state cell of the first row is polled until it shows FILLED.
        assertEquals(Boolean.TRUE, SwingWait.waitFor(() -> {
            List<Component> texts = new ArrayList<>();
            ComponentUtil.collect(cell(window[0].getGrid(), 0, 4), JLabel.class, texts);
            return texts.stream().anyMatch(t -> "FILLED".equals(((JLabel) t).getText()));
        }));
        SwingWait.onEdt(() -> {
            JTable grid = window[0].getGrid();
            java.awt.Rectangle rect = grid.getCellRect(0, 1, false);
            // A press, release and click with Shift held on the first row's second cell make up
            // the Shift click that the ticket turns into a sell.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                grid.dispatchEvent(new MouseEvent(grid, id, 0, InputEvent.SHIFT_DOWN_MASK, rect.x + 5, rect.y + 5, 1, false,
                        MouseEvent.BUTTON1));
            }
        });
        // The first column shows the side that the Shift click chose.
        assertEquals("SELL", window[0].getTable().getValueAt(0, 0));
        // closing the ticket lets it go
        SwingWait.onEdt(() -> {
            // The window is shown first, so the closing event goes through its dispose-on-close
            // operation.
            window[0].setVisible(true);
            window[0].dispatchEvent(new WindowEvent(window[0], WindowEvent.WINDOW_CLOSING));
        });
        assertFalse(window[0].isDisplayable());
    }

    @Test
    public void theRelativeLabelAddsItsPadding() throws Exception {
        FlowLineCellRenderer renderer = new FlowLineCellRenderer();
        // A type column with no decoration still reports content, and its decoration is wider than
        // the relative label's own preferred width.
        FlowLineColumn type = new FlowLineColumn(3230, "Type", IFlowLineOrderColumn$FlowLineDecoration.NONE);
        jclient.Order order = new jclient.Order();
        int width = renderer.getDecorationSize(new OrderRow(order, null), type, new Dimension(80, 16)).getSize().width;
        JLabel label = new JLabel(TextTag.RELATIVE_LABEL.text().toUpperCase());
        assertTrue(width > label.getPreferredSize().width);
        assertTrue(renderer.getDecorationSize(new OrderRow(order, null), type, new Dimension(80, 16)).hasContent());
    }
}
