package trader.tab;

import java.awt.Component;
import java.util.List;

import trader.action.ActionManager;
import trader.action.ActionTarget;
import trader.common.hotkey.HotkeyMap;

/**
 * What a tab shows: the tab, its action target, keys and actions, and extra toolbar components.
 */
public interface TabContent {

    Tab getTab();

    ActionTarget getActionTarget();

    HotkeyMap getHotkeys();

    ActionManager getActions();

    /**
     * The toolbar components this tab adds beyond its actions.
     */
    List<Component> getExtraComponents();
}
