/*
 * Covers the layouts that column set classes build and the column chooser UI. The first test
 * checks widths, colours, totals and the visibility handler on layouts built from id and width
 * arrays. The second drives MovableListPanel through its buttons, then checks the checkbox
 * renderer, SelectorMenuListener and the cell editor. The third runs ColumnChooser against a live
 * QuoteTableModel and QuoteTable and inspects the model's layout afterwards. Two recursive helpers
 * find the panel's list and its action buttons by walking the Swing component tree.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import feature.oats.dialog.EditableComboBox;
import feature.selector.DisabledItemsModel;
import feature.selector.Feature;
import feature.selector.Selection;
import feature.selector.Selector;

import jclient.Instrument;
import jclient.QuoteEntry;

import jexec.MovableListModel;

import jfix.ItemType;

import jtable.basic.TableColumnInfo;

import org.junit.Test;

import trader.qx.LayoutColors;

/**
 * Column sets build their layouts from the registry; the chooser moves, shows and hides columns.
 */
public class ColumnSetsAndChooserTest {

    @Test
    public void columnSetsBuildTheirLayoutsWithTheirColoursAndVisibility() {
        // The compact set given ids 5 and 7 is expected to leave out column 5 yet hold column 8 at
        // width 55, while the trade layout given the same arrays keeps column 5 at its listed
        // width of 70.
        CompactColumnSet compactSet = new CompactColumnSet("Compact", new int[] {5, 7}, new int[] {70, 0});
        Layout compact = compactSet.createLayout();
        assertEquals(55, compact.findColumn(8).getWidth());
        assertEquals(null, compact.findColumn(5));
        assertEquals(jutils.ColorPalette.BACKGROUND, Layout.getHeaderBackground(compact));
        assertTrue(compactSet.createSummaryLayout().isShowTotals());
        assertEquals(70, new TradeLayoutColumns("Trades", new int[] {5, 7}, new int[] {70, 0}).buildLayout()
                .findColumn(5).getWidth());

        // An order layout reports bit 99 as set even with empty arrays, so that bit does not come
        // from the id list.
        Layout orders = new OrderLayoutColumns("Orders", new int[] {3235}, new int[0]).buildLayout();
        assertEquals(LayoutColors.BACKGROUND, Layout.getBackground(orders));
        assertTrue(new OrderLayoutColumns("Orders", new int[0], new int[0]).isBitSet(99));
        Layout portfolio = new PortfolioColumns("Portfolio", new int[] {19}, new int[0], null).buildLayout();
        assertNotNull(portfolio.findColumn(19));
        assertNotNull(new TradeLayoutColumns("Trades", new int[] {5}, new int[0]).buildLayout().findColumn(5));

        // Applying the handler to its own base layout adds the group column and the group cell;
        // applying it to a different layout leaves that layout without the group column.
        Layout base = new Layout("Base");
        new LayoutVisibilityHandler(base).apply(base);
        assertTrue(base.getColumns().contains(ColumnIds.COLUMN_GROUP));
        assertTrue(base.getCells().contains(ColumnIds.CELL_GROUP));
        Layout other = new Layout("Other");
        new LayoutVisibilityHandler(base).apply(other);
        assertFalse(other.getColumns().contains(ColumnIds.COLUMN_GROUP));

        // Style changes on the layout are read back through the static Layout helper and through
        // the style getter.
        base.getStyle().setGridVisible(false);
        assertTrue(Layout.isGridHidden(base));
        base.getStyle().setAskColor(Color.ORANGE);
        assertEquals(Color.ORANGE, base.getStyle().getAskColor());
    }

    @Test
    public void columnChooserMovesShowsAndHidesColumns() {
        MovableListPanel panel = new MovableListPanel("Columns", true, true);
        DisabledItemsModel model = new DisabledItemsModel();
        TableColumnInfo bid = new TableColumnInfo("Bid", false, true);
        TableColumnInfo ask = new TableColumnInfo("Ask", false, true);
        TableColumnInfo last = new TableColumnInfo("Last", false, false);
        model.add(bid);
        model.add(ask);
        model.add(last);
        // The last column is disabled, so applyShowDisabledOption hides it and the selection
        // starts with only the two enabled columns.
        model.setDisabled(last, true);
        panel.setModel(model, CheckBoxHeaderRenderer.checkedRenderer);
        panel.applyShowDisabledOption();
        assertEquals(Arrays.asList(bid, ask), panel.getSelection());

        MovableList list = findList(panel);
        // Only buttons that carry an action are collected, in tree order. Index 0 acts as move up
        // and starts disabled, and index 1 acts as move down: selecting row 1 and pressing 0 swaps
        // the pair, and pressing 1 swaps it back.
        List<javax.swing.JButton> buttons = findButtons(panel, new ArrayList<>());
        assertFalse(buttons.get(0).isEnabled());
        list.setSelectedIndex(1);
        buttons.get(0).doClick();
        assertEquals(Arrays.asList(ask, bid), panel.getSelection());
        buttons.get(1).doClick();
        assertEquals(Arrays.asList(bid, ask), panel.getSelection());
        // onShowDisabled brings the disabled column back at the end of the selection.
        panel.onShowDisabled();
        assertEquals(Arrays.asList(bid, ask, last), panel.getSelection());

        CheckBoxHeaderRenderer renderer = CheckBoxHeaderRenderer.checkedRenderer;
        // The Symbol info differs from the others in its second constructor argument, and the
        // renderer shows it checked but not enabled.
        renderer.getListCellRendererComponent(new JList<>(), new TableColumnInfo("Symbol", true, true), 0, false, false);
        assertTrue(renderer.isSelected());
        assertFalse(renderer.isEnabled());

        List<String> names = new ArrayList<>();
        // A one-element array lets the lambda record that the callback ran.
        boolean[] done = new boolean[1];
        Column symbol = new SymbolColumn();
        // With false as the fifth argument, onOK adds the column's header name and runs the
        // callback. With true, it instead saves and closes the selector, activates the feature and
        // adds the selection's names, so the list grows only by Ask.
        new SelectorMenuListener(symbol, new Selector(), new Selection(), new Feature(), false, () -> done[0] = true, names).onOK();
        assertEquals(Arrays.asList("Symbol"), names);
        assertTrue(done[0]);
        Selector selector = new Selector();
        Feature feature = new Feature();
        Selection selection = new Selection();
        selection.getNames().add("Ask");
        new SelectorMenuListener(symbol, selector, selection, feature, true, () -> { }, names).onOK();
        assertTrue(selector.isSaved() && selector.isClosed() && feature.isActive());
        assertEquals(Arrays.asList("Symbol", "Ask"), names);

        EditableComboBox editor = new EditableComboBox();
        // The editor component for a quote entry is filled with the instrument's symbol text.
        new ColumnCellEditor(symbol, editor).getEditorComponent(new QuoteEntry(new Instrument("IBM", ItemType.STOCK, "SMART", "USD")));
        assertEquals("IBM", ((JTextField) editor.getEditor().getEditorComponent()).getText());
    }

    @Test
    public void theQuoteTablesChooserShowsHidesAndMovesColumns() throws Exception {
        // Builds the default quote layout with one symbol, then edits the chooser's list directly
        // before calling apply.
        QuoteTableModel model = new QuoteTableModel(new QuoteColumnSet().createLayout());
        QuoteTable table = new QuoteTable(model);
        model.addSymbol("IBM");
        ColumnChooser chooser = new ColumnChooser(model);
        // A separate column with id 905 is created only to read its header text, which identifies
        // the chooser entry to show.
        Column timeValue = Columns.create(905);
        timeValue.configure(jclient.ClientContext.getInstance(), new Layout("Other"), 905);
        List<Object> items = chooser.getPanel().getModel().getSelection();
        for (Object item : items) {
            TableColumnInfo info = (TableColumnInfo) item;
            if (info.getHeaderText().equals(timeValue.getHeaderText())) {
                info.setShown(true);
            }
        }
        ((TableColumnInfo) items.get(1)).setShown(false);
        chooser.getPanel().getList().setSelectedIndex(3);
        chooser.getPanel().onMoveUp();
        chooser.apply();
        Layout layout = model.getQuoteLayout();
        assertNotNull(layout.findColumn(905));
        assertEquals(null, layout.findColumn(7));
        assertEquals(Arrays.asList(SymbolColumn.ID, 6, 5), Arrays.asList(layout.getColumnAt(0).getId(),
                layout.getColumnAt(1).getId(), layout.getColumnAt(2).getId()));
        // After apply, the table's column count must follow the model's, and showing column 905
        // must add TIME_VALUE to the model's market data units.
        assertEquals(model.getColumnCount(), table.getColumnCount());
        assertTrue(model.getMarketDataUnits().contains(jclient.record.MarketDataUnit.TIME_VALUE));

        // The second item of the header popup removes the clicked column from the layout.
        javax.swing.JPopupMenu popup = ColumnChooser.headerPopup(table, layout.findColumn(20));
        ((javax.swing.JMenuItem) popup.getComponent(1)).doClick();
        assertEquals(null, layout.findColumn(20));
    }

    /**
     * A JButton with an action is collected and not searched further; every other container,
     * including a button without an action, is searched recursively. Matches are appended to found
     * in depth-first order, and the same list is returned.
     */
    private static List<javax.swing.JButton> findButtons(java.awt.Container container, List<javax.swing.JButton> found) {
        for (java.awt.Component component : container.getComponents()) {
            if (component instanceof javax.swing.JButton && ((javax.swing.JButton) component).getAction() != null) {
                found.add((javax.swing.JButton) component);
            } else if (component instanceof java.awt.Container) {
                findButtons((java.awt.Container) component, found);
            }
        }
        return found;
    }

    /**
     * Depth-first search that returns the first MovableList it meets, or null when the tree holds
     * none.
     */
    private static MovableList findList(java.awt.Container container) {
        for (java.awt.Component component : container.getComponents()) {
            if (component instanceof MovableList) {
                return (MovableList) component;
            }
            if (component instanceof java.awt.Container) {
                MovableList list = findList((java.awt.Container) component);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
