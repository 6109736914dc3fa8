package qmor.ap;

import javax.swing.JTable;

/**
 * A table of additional parameters being edited.
 */
public class EditorTable extends JTable {
}
