package jtable.inline;

import java.awt.Component;

/**
 * A view shown inline under a table row, taking part in the table's row layout and focus.
 */
public interface InlineCell {

    void onAddedToTable();

    void setRowIndex(int rowIndex);

    void onActivated();

    /**
     * First and last bound the view's focus order so focus can enter and leave it.
     */
    Component getFirstFocusComponent();

    Component getLastFocusComponent();

    void focusNext(Component current);

    void focusPrevious(Component current);

    void requestInitialFocus();
}
