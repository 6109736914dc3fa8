package generictick;

/**
 * A generic tick shown as a column of its own (e.g. a tick-dot column).
 */
public class TickColumn implements GenericTick {

    private final int columnId;

    public TickColumn(int columnId) {
        this.columnId = columnId;
    }

    public int getColumnId() {
        return columnId;
    }
}
