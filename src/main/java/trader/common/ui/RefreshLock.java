package trader.common.ui;

import jutils.StringUtils;

/**
 * Refreshes a table after one of its cells was edited; rendering a cell needs no refresh.
 */
public class RefreshLock {

    private final Runnable refresh;

    public RefreshLock(Runnable refresh) {
        this.refresh = refresh;
    }

    public void onRender() {
    }

    public void onEdit() {
        // The refresh is handed to StringUtils.submit, not run here.
        StringUtils.submit(refresh);
    }
}
