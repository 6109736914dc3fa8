package jexec.history;

/**
 * Gives the edit history of its owner.
 */
public interface HistoryProvider {
    /**
     * The history that undo and redo step through for this owner.
     */
    History getHistory();
}
