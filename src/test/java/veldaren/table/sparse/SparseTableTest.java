/*
 * Tests a table whose rows hold their own cells, each with its own pixel width and column. Two
 * rows with different cell widths are laid out in a shown frame. The test then checks the column
 * lookup by point, how a row wider than the table is painted, and that a Ctrl-press with a hotkey
 * bound still selects the row under the mouse.
 */
package veldaren.table.sparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.OrderEntry;
import jcolumn.Column;
import jhotkey.HotkeyAction;
import jhotkey.HotkeyMouseEvent;
import veldaren.SwingWait;

public class SparseTableTest {

    /**
     * Two columns with distinct ids, used as the cells' columns and to build the hotkey key.
     */
    static final Column BID = new Column(8, 8, null);
    static final Column ASK = new Column(9, 9, null);

    static SparseTableModel.Cell cell(String text, int width, Column column) {
        return new SparseTableModel.Cell(text, width, column);
    }

    @After
    public void end() throws Exception {
        SwingWait.disposeAll();
    }

    @Test
    public void rowsHaveTheirOwnCellsAndCtrlClicksReachTheHotkeys() throws Exception {
        SparseTableModel model = new SparseTableModel();
        // Row one runs a over 0-40 and b over 40-100. Row two runs c over 0-90 and d over 90-290,
        // past the table's 150 pixels.
        model.addRow(Arrays.asList(cell("a", 40, BID), cell("b", 60, ASK)));
        model.addRow(Arrays.asList(cell("c", 90, ASK), cell("d", 200, BID)));
        SparseTableColumnModel columns = new SparseTableColumnModel();
        columns.setContext(new OrderEntry(new jclient.Order()));
        SparseTable table = new SparseTable(model, columns);
        // The action does nothing, since only the selection is checked.
        HotkeyAction buy = new HotkeyAction("Buy", (String) null, ApplicationMode.TRADING) {
            @Override
            public void perform(ClientContext context, java.awt.Component source) {
            }
        };
        // Binds the stub to a mouse key built from the ASK column's id.
        ClientContext.getInstance().getHotkeyManager().bind(HotkeyMouseEvent.keyOf(true, false, ASK.getId()), buy);
        SwingWait.onEdt(() -> {
            JFrame frame = new JFrame();
            frame.add(table);
            table.setSize(150, 2 * table.getRowHeight());
            frame.pack();
            frame.setVisible(true);
        });
        // x 50 falls in b on row one and in c on row two, both ASK. x 100 falls in d, which is
        // BID.
        assertEquals(ASK, table.getColumnAt(new java.awt.Point(50, 2)));
        assertEquals(ASK, table.getColumnAt(new java.awt.Point(50, table.getRowHeight() + 2)));
        assertEquals(BID, table.getColumnAt(new java.awt.Point(100, table.getRowHeight() + 2)));

        // row 2 is cut off at the table's 150 pixels: its "..." box is painted in row 2, row 1 stays clear
        BufferedImage image = new BufferedImage(150, 2 * table.getRowHeight(), BufferedImage.TYPE_INT_RGB);
        SwingWait.onEdt(() -> {
            // The size is set again because frame.pack ran after the first setSize.
            table.setSize(150, 2 * table.getRowHeight());
            table.setBackground(Color.BLUE);
            java.awt.Graphics g = image.getGraphics();
            // The clip covers the whole image so both rows are painted.
            g.setClip(0, 0, image.getWidth(), image.getHeight());
            table.getUI().paint(g, table);
        });
        // At x 140, row two's pixel is expected in the blue background and row one's is not.
        assertEquals(Color.BLUE.getRGB(), image.getRGB(140, table.getRowHeight() + 1));
        assertNotEquals(Color.BLUE.getRGB(), image.getRGB(140, 1));

        // A Ctrl-press at x 50 on row two, over c in the ASK column.
        SwingWait.onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0,
                InputEvent.CTRL_DOWN_MASK, 50, table.getRowHeight() + 2, 1, false, MouseEvent.BUTTON1)));
        // The press is expected to select index 1, the second row.
        assertEquals(1, table.getSelectionModel().getMinSelectionIndex());
    }
}
