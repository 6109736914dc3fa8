package portfolio;

import java.util.ArrayList;
import java.util.List;

import jclient.PositionRow;

/**
 * One account's positions as rows of the portfolio page.
 */
public class PortfolioAccount {

    /** Column id of a row's market value. */
    public static final int VALUE = 6;

    /** The account's position rows by symbol. */
    public static class Positions {
        private final List<PositionRow> rows = new ArrayList<>();

        /**
         * Linear scan: with duplicate symbols the first row wins, and null is returned when none
         * match.
         */
        public PositionRow getPosition(String symbol) {
            for (PositionRow row : rows) {
                // A null symbol throws NullPointerException.
                if (symbol.equals(row.getSymbol())) {
                    return row;
                }
            }
            return null;
        }

        public void add(PositionRow row) {
            rows.add(row);
        }

        public List<PositionRow> getRows() {
            // This is the live list, so changes to it change the positions.
            return rows;
        }
    }

    private final Positions positions = new Positions();
    /**
     * False until set.
     */
    private boolean closed;

    public Positions getPositions() {
        return positions;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
