/*
 * Drives header clicks on a QuoteTable through ColumnSorting.handleHeaderClick and reads the
 * resulting row order from column 0. A tick of MarketDataServer supplies prices before each sort.
 * The first test checks ascending order, reversed order and the sort icon; the second checks that
 * a group row splits the sort.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;

import jcolumn.sort.SortIconFactory;
import jcolumn.sort.SortableColumn;

import org.junit.Test;

import standin.MarketDataServer;

/**
 * A click on a quote table's column header sorts the rows by the column and shows the sort icon.
 */
public class HeaderSortTest {

    /**
     * Builds a single primary-button click at (5, 5) on the table for the column at the given view
     * index.
     */
    private static void click(QuoteTable table, int viewColumn) {
        Column column = table.getQuoteModel().getColumn(viewColumn);
        ColumnSorting.handleHeaderClick(table, column, new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0,
                0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void headerClickSortsByTheColumnAndShowsTheSortIcon() {
        QuoteTableModel model = new QuoteTableModel(new QuoteColumnSet().createLayout());
        QuoteTable table = new QuoteTable(model);
        model.addSymbol("MSFT");
        model.addSymbol("IBM");
        model.addSymbol("AAPL");
        MarketDataServer.getInstance().tick();
        // View index 2 must be the column with id 5; the assertion guards that mapping before it
        // is used.
        int ask = 2;
        assertEquals(5, model.getColumn(ask).getId());

        // The first click puts the rows into the expected order by that column. The icon factory
        // then returns an icon for the sorted column and null for column 3.
        click(table, ask);
        assertEquals("IBM", table.getCellText(0, 0));
        assertEquals("AAPL", table.getCellText(1, 0));
        assertEquals("MSFT", table.getCellText(2, 0));
        SortableColumn askColumn = (SortableColumn) model.getColumn(ask);
        assertNotNull(SortIconFactory.createIcon(askColumn, model, model.getComparator(), 0));
        assertNull(SortIconFactory.createIcon((SortableColumn) model.getColumn(3), model, model.getComparator(), 0));

        // A second click on the same column reverses the order, moving the last row to the top.
        click(table, ask);
        assertEquals("MSFT", table.getCellText(0, 0));
        assertEquals("IBM", table.getCellText(2, 0));
    }

    @Test
    public void headerSortKeepsAGroupRowInPlaceAndSortsEachGroupOnItsOwn() {
        QuoteTableModel model = new QuoteTableModel(new QuoteColumnSet().createLayout());
        QuoteTable table = new QuoteTable(model);
        model.addSymbol("MSFT");
        model.addSymbol("IBM");
        // An entry whose getRowType returns GROUP_ROW divides the rows: the sort reorders the two
        // rows above it, leaves it at index 2, and keeps the row added after it below it.
        model.addRow(new jclient.QuoteEntry(new jclient.Instrument("ZZZ", jfix.ItemType.STOCK, "SMART", "USD")) {
            @Override
            public int getRowType() {
                return GROUP_ROW;
            }
        });
        model.addSymbol("AAPL");
        MarketDataServer.getInstance().tick();

        click(table, 2);
        assertEquals("IBM", table.getCellText(0, 0));
        assertEquals("MSFT", table.getCellText(1, 0));
        assertEquals("ZZZ", table.getCellText(2, 0));
        assertEquals("AAPL", table.getCellText(3, 0));
    }
}
