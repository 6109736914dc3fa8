package jexec.history;

import javax.swing.undo.UndoManager;

/**
 * The undoable edits made in a window, in order; undo and redo step through them.
 */
public class History extends UndoManager {
}
