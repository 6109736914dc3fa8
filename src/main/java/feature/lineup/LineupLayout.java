/*
 * Describes the daily lineup grid. createConfig builds a four-row, two-column layout of named
 * cells, and each cell pairs a label, a content type, a name and symbols with grid constraints.
 * highlightCell later swaps the analyst activity cell for the advisor validation cell in an
 * existing grid model, or swaps it back. replaceCell finds the cell to swap by name and hands its
 * constraints to the new cell. Both swappable cells are shared static instances, so every grid
 * receives the same two objects.
 */
package feature.lineup;

import jclient.ApplicationMode;
import jclient.ClientContext;

import jfa.ui.AdvisorValidationPage;

import veldaren.layout.GridCellCollection;
import veldaren.layout.GridCellConstraints;
import veldaren.wintab.grid.IWintabGridCellConfiguration;
import veldaren.wintab.grid.WintabGridCellCollection;
import veldaren.wintab.grid.WintabGridCellConfiguration;
import veldaren.wintab.grid.WintabGridConfiguration;
import veldaren.wintab.grid.WintabGridModel;

import jutils.ArString;
import jutils.StringUtils;

import trader.common.tag.Labels;

public class LineupLayout {
    private static final int ROW_GAP = 6;
    private static final int COLUMN_GAP = 7;
    private static final int ROW_HEIGHT = 20;
    public static final int CELL_PADDING = 10;
    public static final int CELL_SPACING = 10;
    private static final int BORDER_WIDTH = 4;
    private static final int BORDER_GAP = 2;
    /**
     * Evaluates to 20 and is used as the row height of the nested world markets grid.
     */
    public static final int BOTTOM_GAP = CELL_SPACING * 2;
    /**
     * replaceCell matches cells by these names, so each name must be unique within the grid.
     */
    public static final String WORLD_MARKETS_LEFT = "WorldMarketsLeft";
    private static final String WORLD_MARKETS_RIGHT = "WorldMarketsRight";
    private static final String BRIEFING = "Briefing";
    private static final String ANALYST_ACTIVITY = "AnalystActivity";
    private static final String PORTFOLIO_NEWS = "PorftolioNews";
    private static final String TOP_NEWS = "TopNews";
    private static final String ADVISOR_VALIDATION = "AdvisorValidation";
    public static final String ECONOMIC_EVENTS_CALENDAR = "EconomicEventsCalendar";
    public static final String EARNINGS_CALENDAR = "EarningsCalendar";
    private static final String THUMB_MARKET_LEFT_SYMBOLS = "DLN_TML1,DLN_TML2";
    private static final String THUMB_MARKET_RIGHT_SYMBOLS = "DLN_TMR1,DLN_TMR2";
    private static final String RESEARCH_SYMBOL = "DLN_RSR";
    private static final String CALENDAR_LEFT_SYMBOL = "DLN_CLNL";
    private static final String CALENDAR_RIGHT_SYMBOL = "DLN_CLNR";
    private static final String TOP_NEWS_SYMBOL = "DLN_TOPN";
    private static final String BRIEFING_SYMBOLS = "BRFG,Stock Market Update";
    /**
     * One instance is shared by all grids; when it is swapped in, replaceCell overwrites its
     * constraints with those of the cell it replaces.
     */
    private static final IWintabGridCellConfiguration ANALYST_ACTIVITY_CELL = new WintabGridCellConfiguration(
            Labels.ANALYST_ACTIONS, "AnalystActions", ANALYST_ACTIVITY, new ArString(RESEARCH_SYMBOL),
            new GridCellConstraints(1, 1, 1, 1), Labels.ANALYST_ACTIONS_INFO);
    private static final IWintabGridCellConfiguration ADVISOR_VALIDATION_CELL = new WintabGridCellConfiguration(
            Labels.ADVISOR_VALIDATION, AdvisorValidationPage.PAGE_TYPE, ADVISOR_VALIDATION,
            new ArString(AdvisorValidationPage.PAGE_TYPE),
            new GridCellConstraints(1, 1, 1, 1));

    /**
     * Builds the default grid layout of the daily lineup.
     */
    public static WintabGridConfiguration createConfig() {
        // Builds a fresh configuration on each call; only the analyst activity cell is a shared
        // object.
        WintabGridConfiguration config = new WintabGridConfiguration();
        config.setRowGap(ROW_GAP);
        config.setTitle(Labels.DAILY_LINEUP.getTitle());
        config.setColumnGap(COLUMN_GAP);
        config.setRowHeight(ROW_HEIGHT);
        config.setCellPadding(CELL_PADDING);
        config.setCellSpacing(CELL_SPACING);
        config.setBorderWidth(BORDER_WIDTH);
        config.setBorderGap(BORDER_GAP);

        // Rows 0 to 3 and columns 0 and 1 are configured below, which fits the (4, 2) sizes.
        GridCellCollection cellColBounds = new GridCellCollection(4, 2);
        config.setGridCells(cellColBounds);
        cellColBounds.setRowLayout(0, 4, 50, 0);
        cellColBounds.setRowLayout(1, 5, 0, 2);
        cellColBounds.setRowLayout(2, 5, 0, 3);
        cellColBounds.setRowLayout(3, 3, 0, 1);
        cellColBounds.setRowHeights(0, 135, 135, 135);
        // highlightCell restores these same three values for row 1 when the analyst cell comes
        // back, and sets 140, 140, 140 for the advisor cell.
        cellColBounds.setRowHeights(1, 114, 83, 189);
        cellColBounds.setRowHeights(2, 145, 106, 262);
        cellColBounds.setRowHeights(3, 146, 104, 206);
        // The maximums for rows 2 and 3 equal the last height value given for those rows, 262 and
        // 206.
        cellColBounds.setRowMaximum(2, 262);
        cellColBounds.setRowMaximum(3, 206);
        // Equal weights give each column half of the width.
        cellColBounds.setColumnWeight(0, 1, 50);
        cellColBounds.setColumnWeight(1, 1, 50);

        WintabGridCellCollection cells = new WintabGridCellCollection();
        config.setCells(cells);

        // The two market thumbnails live in a nested one-row grid, and that grid becomes the
        // content of a single world markets cell.
        WintabGridCellConfiguration leftMarket = new WintabGridCellConfiguration(null, "ThumbMarket",
                WORLD_MARKETS_LEFT, ArString.parse(THUMB_MARKET_LEFT_SYMBOLS),
                new GridCellConstraints(0, 1, 0, 1));
        WintabGridCellConfiguration rightMarket = new WintabGridCellConfiguration(null, "ThumbMarket",
                WORLD_MARKETS_RIGHT, ArString.parse(THUMB_MARKET_RIGHT_SYMBOLS),
                new GridCellConstraints(0, 1, 1, 1));
        WintabGridConfiguration wgcThumbMarket = new WintabGridConfiguration();
        GridCellCollection gccTumbMarket = new GridCellCollection(1, 2);
        gccTumbMarket.setColumnWeight(0, 1, 50);
        gccTumbMarket.setColumnWeight(1, 1, 50);
        gccTumbMarket.setRowSpacing(0, 3, 0);
        wgcThumbMarket.setGridCells(gccTumbMarket);
        wgcThumbMarket.setRowHeight(BOTTOM_GAP);
        WintabGridCellCollection gccMarketTruNest = new WintabGridCellCollection(2);
        gccMarketTruNest.addCell(leftMarket);
        gccMarketTruNest.addCell(rightMarket);
        wgcThumbMarket.setCells(gccMarketTruNest);

        // This cell sits alone in row 0 with a last constraint value of 2, while the cells that
        // come two to a row use 1.
        WintabGridCellConfiguration marketTruNest = new WintabGridCellConfiguration(
                Labels.WORLD_MARKETS, "ThumbMarket", wgcThumbMarket, new GridCellConstraints(0, 1, 0, 2));
        WintabGridCellConfiguration research = new WintabGridCellConfiguration(Labels.BRIEFING,
                "Research", BRIEFING, ArString.parse(BRIEFING_SYMBOLS), new GridCellConstraints(1, 1, 0, 1),
                Labels.RESEARCH_INFO);
        WintabGridCellConfiguration calendar = new WintabGridCellConfiguration(Labels.ECONOMIC_EVENTS,
                "Calendar", ECONOMIC_EVENTS_CALENDAR, new ArString(CALENDAR_LEFT_SYMBOL),
                new GridCellConstraints(2, 1, 0, 1), Labels.CALENDAR_INFO);
        WintabGridCellConfiguration topNews = new WintabGridCellConfiguration(Labels.TOP_NEWS,
                "TopNews", TOP_NEWS, new ArString(TOP_NEWS_SYMBOL), new GridCellConstraints(3, 1, 0, 1),
                Labels.NEWS_INFO);
        // The shared instance is used so that highlightCell can later find it by its name.
        IWintabGridCellConfiguration analystActivity = ANALYST_ACTIVITY_CELL;
        WintabGridCellConfiguration calendar2 = new WintabGridCellConfiguration(Labels.EARNINGS,
                "DoubleCalendar", EARNINGS_CALENDAR, new ArString(CALENDAR_RIGHT_SYMBOL),
                new GridCellConstraints(2, 1, 1, 1), Labels.CALENDAR_INFO);
        WintabGridCellConfiguration source;
        // Financial data mode shows monitored news and other modes show portfolio news; both
        // versions use the same cell name and position.
        if (ClientContext.getInstance().getApplicationMode() == ApplicationMode.FINANCIAL_DATA) {
            source = new WintabGridCellConfiguration(Labels.MONITORED_NEWS,
                    "Newswire", PORTFOLIO_NEWS, new ArString("MONITORED"),
                    new GridCellConstraints(3, 1, 1, 1), Labels.NEWS_INFO);
        } else {
            source = new WintabGridCellConfiguration(Labels.PORTFOLIO_NEWS,
                    "Newswire", PORTFOLIO_NEWS, new ArString("PORTFOLIO"),
                    new GridCellConstraints(3, 1, 1, 1), Labels.NEWS_INFO);
        }
        // Insertion order is the order replaceCell scans.
        cells.addCell(marketTruNest);
        cells.addCell(research);
        cells.addCell(calendar);
        cells.addCell(topNews);
        cells.addCell(analystActivity);
        cells.addCell(calendar2);
        cells.addCell(source);

        return config;
    }

    /**
     * Swaps the analyst activity cell for the advisor validation cell, or
     * restores the analyst activity cell.
     *
     * @param gridCell       The grid in which the cell is replaced.
     * @param enableValidate Show the advisor validation cell if and only if the
     *                       current account is capable.
     */
    static WintabGridModel highlightCell(WintabGridModel gridCell, boolean enableValidate) {
        // For example, on the default grid with an advisor account and enableValidate set, the
        // analyst cell in row 1 gives way to the advisor cell, and row 1 becomes 140, 140, 140. A
        // second call finds no analyst cell, gets −1, and leaves the heights alone. In every other
        // case the advisor cell is swapped back and row 1 returns to 114, 83, 189.
        int cellRow;
        if (enableValidate) {
            if (ClientContext.getInstance().getSession().getAccount().isAdvisor()) {
                cellRow = replaceCell(gridCell.getCells(), ANALYST_ACTIVITY_CELL,
                        ADVISOR_VALIDATION_CELL);
                if (cellRow != -1) {
                    gridCell.getGridCells().setRowHeights(cellRow, 140, 140, 140);
                }
                // Returns early so that the analyst heights applied below do not overwrite the
                // advisor heights.
                return gridCell;
            } else {
                cellRow = replaceCell(gridCell.getCells(), ADVISOR_VALIDATION_CELL,
                        ANALYST_ACTIVITY_CELL);
            }
        } else {
            cellRow = replaceCell(gridCell.getCells(), ADVISOR_VALIDATION_CELL, ANALYST_ACTIVITY_CELL);
        }
        // Heights change only when a swap happened; otherwise the grid is returned unchanged.
        if (cellRow != -1) {
            gridCell.getGridCells().setRowHeights(cellRow, 114, 83, 189);
        }
        return gridCell;
    }

    /**
     * Replaces the current cell with the proposed cell, which takes over its
     * constraints. Does nothing if the current cell is not in the grid.
     *
     * @return The row with the new cell. Returns -1 if the current cell is not in
     * the grid.
     */
    private static int replaceCell(WintabGridCellCollection gridCells,
                                   IWintabGridCellConfiguration currentCell, IWintabGridCellConfiguration proposedCell) {
        // The scan compares names with StringUtils.areEqual and stops at the first match.
        for (int i = 0; i < gridCells.size(); i++) {
            IWintabGridCellConfiguration existingContent = gridCells.get(i);
            if (StringUtils.areEqual(existingContent.getName(), currentCell.getName())) {
                // The new cell takes the constraints the old cell returns, so it keeps the old
                // cell's position and span.
                proposedCell.setConstraints(existingContent.getConstraints());
                gridCells.set(i, proposedCell);
                // The row is read from the replaced cell, which is no longer in the collection.
                return existingContent.getConstraints().getRow();
            }
        }
        return -1;
    }
}
