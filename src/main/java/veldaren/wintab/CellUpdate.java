package veldaren.wintab;

/**
 * One cell's content handed to a cell listener.
 */
public class CellUpdate {

    private final CellContent content;

    public CellUpdate(CellContent content) {
        // Stored as given; null is accepted.
        this.content = content;
    }

    public CellContent getContent() {
        return content;
    }
}
