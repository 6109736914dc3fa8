package trader.tab;

/**
 * A row of a tab's table.
 */
public interface TabRow {
}
