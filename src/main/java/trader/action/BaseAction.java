package trader.action;

/**
 * A named action of a window.
 */
public abstract class BaseAction extends ActionBase {

    protected BaseAction(String name) {
        // No icon, so buttons from createButton show the name as text.
        super(name, null);
    }
}
