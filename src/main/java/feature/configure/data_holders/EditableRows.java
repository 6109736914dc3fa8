package feature.configure.data_holders;

import java.util.List;

/** Rows the user edits in a settings table: a new row goes after the selected one. */
public interface EditableRows<T> {

    void insertAfter(int selectedRow);

    /**
     * The meaning of the boolean result is left to each implementation.
     */
    boolean addItems(List<T> items);
}
