package trader.common.factory;

/**
 * A window that can be folded to its header (toggled off) and opened out again.
 */
public interface ToggleWindow {

    /**
     * True folds the window to its header; false opens it out.
     */
    void setToggled(boolean toggled);

    boolean isToggled();
}
