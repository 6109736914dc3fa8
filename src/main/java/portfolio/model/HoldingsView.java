/*
 * Owns one list of open portfolio tables, reached through tablesOf. Register appends, unregister
 * removes the first equal entry, and size counts the entries left, so a table registered twice
 * counts twice.
 */
package portfolio.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows holdings tables and keeps the ones open.
 */
class HoldingsView {

    /** The open holdings tables. */
    static class Tables {
        private final List<PortfolioTable> tables = new ArrayList<>();

        void register(PortfolioTable table) {
            tables.add(table);
        }

        void unregister(PortfolioTable table) {
            tables.remove(table);
        }

        int size() {
            return tables.size();
        }
    }

    private final Tables tables = new Tables();

    static Tables tablesOf(HoldingsView view) {
        return view.tables;
    }
}
