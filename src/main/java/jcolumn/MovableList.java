package jcolumn;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import jexec.MovableListModel;

/**
 * The list of a movable list panel.
 */
public class MovableList extends JList<Object> {

    public MovableList(MovableListModel model) {
        super(model);
        // At most one item can be selected at a time.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
}
