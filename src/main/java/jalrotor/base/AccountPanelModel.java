package jalrotor.base;

import javax.swing.table.TableModel;

/**
 * What an account panel shows: a table of values that can be reloaded.
 */
public interface AccountPanelModel extends TableModel {

    /**
     * Called by BaseAccountPanel at init and on each provider refresh.
     */
    void refresh();
}
