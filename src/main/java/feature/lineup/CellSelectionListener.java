/*
 * Passes a user name to grid cells as they update: a cell whose content is a LoginAwareContent
 * gets setUser with the name given at construction, and any other content is left alone.
 */
package feature.lineup;

import veldaren.wintab.CellContent;
import veldaren.wintab.CellUpdate;
import veldaren.wintab.LoginAwareContent;
import veldaren.wintab.grid.CellUpdateListener;

class CellSelectionListener implements CellUpdateListener {
    final String symbol;
    final ParentFrameLoginListener loginListener;

    CellSelectionListener(ParentFrameLoginListener listener, String user) {
        loginListener = listener;
        symbol = user;
    }

    @Override
    public void onCellUpdate(CellUpdate cellUpdate) {
        CellContent cell = cellUpdate.getContent();
        if (!(cell instanceof LoginAwareContent)) {
            return;
        }
        ((LoginAwareContent) cellUpdate.getContent()).setUser(symbol);
    }
}
