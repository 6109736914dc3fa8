package jalrotor.portfolio;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jclient.ClientContext;
import jclient.OrderCreator;

import jfix.ItemType;

import jhotkey.selection.SelectionHandler;

import standin.AccountServer;

/**
 * The portfolio window's positions table: right-click menus for one position or a selection, and
 * sorting by the clicked column header.
 */
public class PortfolioTable extends JTable implements SelectionHandler {
    private final PortfolioController controller;
    private final PortfolioTableModel tableModel;
    private final PositionPopupMenu positionMenu;
    private final SelectionPopupMenu selectionMenu;
    private PortfolioPosition menuPosition;
    /**
     * Symbols in the order they were added; createTicker keeps each symbol only once.
     */
    private final java.util.List<String> tickers = new java.util.ArrayList<>();

    public PortfolioTable(PortfolioController controller) {
        this.controller = controller;
        this.tableModel = new PortfolioTableModel(controller);
        setModel(tableModel);
        // Several intervals can be selected, so the selection menu can act on many rows.
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        positionMenu = new PositionPopupMenu(this, this, "Portfolio");
        selectionMenu = new SelectionPopupMenu(this, this, true, "Portfolio");
        // Any controller change redraws every row, because the row list itself may change.
        controller.addListener(tableModel::fireTableDataChanged);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Swing reports the popup trigger on press on some platforms and on release on
                // others, so both events are checked.
                maybeShowMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                maybeShowMenu(e);
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (javax.swing.SwingUtilities.isLeftMouseButton(e)) {
                    // The user may drag columns into a new order, so the view index is converted
                    // to the model index before it is mapped to a sort id.
                    sortBy(convertColumnIndexToModel(columnAtPoint(e.getPoint())));
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    sortMenu().show(getTableHeader(), e.getX(), e.getY());
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // The header's popup trigger can also come on release, as with the table.
                mousePressed(e);
            }
        });
    }

    private void maybeShowMenu(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        // Right-clicking a row outside the selection selects only that row. A row already selected
        // keeps the whole selection, so the menu acts on all of it.
        int row = rowAtPoint(e.getPoint());
        if (row >= 0 && !isRowSelected(row)) {
            setRowSelectionInterval(row, row);
        }
        // A click below the last row (row -1) still opens the selection menu when several rows are
        // selected, and otherwise opens nothing.
        if (getSelectedRowCount() > 1) {
            prepareSelectionMenu().show(this, e.getX(), e.getY());
        } else if (row >= 0) {
            preparePositionMenu(row).show(this, e.getX(), e.getY());
        }
    }

    /** The menu for one position, its items set for the row. */
    PositionPopupMenu preparePositionMenu(int row) {
        // The row's position is kept so the menu's listeners act on it even if the selection
        // changes later.
        menuPosition = tableModel.getPosition(row);
        positionMenu.updateItems(menuPosition);
        return positionMenu;
    }

    /** The menu for the selected rows. */
    SelectionPopupMenu prepareSelectionMenu() {
        selectionMenu.updateEnabledState(getSelectedRows());
        return selectionMenu;
    }

    /** Sorts by the column's id; a second click on it reverses the order. */
    public void sortBy(int column) {
        // Model columns follow the fixed ones. Column 2 maps to id 11, and column 10 maps to
        // MODEL_COLUMN_IDS[0], which is 94.
        int id = column < PortfolioTableModel.COLUMN_IDS.length ? PortfolioTableModel.COLUMN_IDS[column]
                : PortfolioTableModel.MODEL_COLUMN_IDS[column - PortfolioTableModel.COLUMN_IDS.length];
        // A new column sorts ascending. Clicking the same column again flips the order: ascending,
        // then descending, then ascending.
        boolean ascending = controller.getSortColumn() != id || !controller.isAscending();
        controller.setSortColumn(id, ascending);
        controller.sort();
    }

    /** The header's menu: sort by the clicked columns, by type, or by a list of position numbers. */
    javax.swing.JPopupMenu sortMenu() {
        javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
        // The mode numbers are the ones setSortMode takes.
        menu.add("Sort by Column").addActionListener(e -> setSortMode(0, null));
        menu.add("Sort by Type").addActionListener(e -> setSortMode(1, null));
        menu.add("Sort by Position List...").addActionListener(e -> {
            String list = javax.swing.JOptionPane.showInputDialog(this, "Position numbers, first first (e.g. 3,1,2)");
            if (list != null) {
                // A cancelled dialog returns null and leaves the order unchanged. " 3, 1 ,2 "
                // splits into "3", "1", "2"; empty input gives a single "".
                setSortMode(2, java.util.Arrays.asList(list.trim().split("\\s*,\\s*")));
            }
        });
        return menu;
    }

    /**
     * Shows the model columns of the kind of investment, none for null; the single-symbol kinds take
     * the selected row's symbol.
     */
    public void showModel(portfolio.PortfolioPageModelsSupport.InvestmentType type) {
        // The symbol is null when the table is empty. With no selection, getSelectedRow is -1, so
        // the first row's symbol is used.
        String symbol = getRowCount() == 0 ? null : tableModel.getPosition(Math.max(0, getSelectedRow())).getName();
        tableModel.setInvestmentModel(type == null ? null
                : portfolio.model.InvestmentModel.create(type, ClientContext.getInstance().getPortfolio(), symbol));
    }

    /** Sorts by column (0), by type (1) or by the list of position numbers (2). */
    public void setSortMode(int mode, java.util.List<String> order) {
        // The mode is set before sorting so the sort uses it.
        controller.setSortMode(mode, order);
        controller.sort();
    }

    public PortfolioController getController() {
        return controller;
    }

    PortfolioPosition getMenuPosition() {
        return menuPosition;
    }

    public PortfolioType getType() {
        return PortfolioType.IB;
    }

    public PortfolioTableModel expandableModel() {
        return tableModel;
    }

    /** A position can be moved between sub-accounts when its account has model sub-accounts. */
    public boolean isTransferAllowed(PortfolioPosition pos) {
        // True only when the account has more than one sub-account.
        return AccountServer.getInstance().getSubAccounts(pos.getAccount()).size() > 1;
    }

    public boolean adjustPositionEnabled() {
        // Enabled only when exactly one row is selected.
        return getSelectedRowCount() == 1;
    }

    public String getAdjustPositionText() {
        return "Adjust Position...";
    }

    public boolean isMarginVisible(PortfolioPosition pos) {
        // Margin is hidden only for forex positions.
        return pos.getItemType() != ItemType.FOREX;
    }

    /** Adds a ticker line (the position's symbol) to the tickers the window follows. */
    public void createTicker(PortfolioPosition p) {
        if (!tickers.contains(p.getName())) {
            tickers.add(p.getName());
        }
    }

    public java.util.List<String> getTickers() {
        return tickers;
    }

    /** Closes the positions of the rows with orders at their last price. */
    public void closePositions(int[] rows) {
        for (int row : rows) {
            PortfolioPosition p = tableModel.getPosition(row);
            // A long position (positive quantity) takes side '2' and any other takes '1'. The size
            // is the absolute quantity with its fraction dropped, so -10.7 becomes 10.
            OrderCreator ticket = new OrderCreator(new AccountSpec(p.getAccount()), p.getQuantity() > 0 ? '2' : '1',
                    (int) Math.abs(p.getQuantity()));
            // The order price is the position's current price.
            ticket.setPrice(p.getPrice());
            ClientContext.getInstance().getOrderManager().placeOrder(ticket,
                    ClientContext.getInstance().getAccountContext().getInstrument(p.getConid()), null);
        }
    }
}
