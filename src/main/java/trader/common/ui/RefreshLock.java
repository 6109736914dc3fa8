package trader.common.ui;

public class RefreshLock {

    public void onRender() {
    }

    public void onEdit() {
    }
}
