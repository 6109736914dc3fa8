/*
 * Base for hotkeys that act only on a chart window. perform finds the hotkey handler for the
 * source component, and when it is a ChartHotkeyHandler it hands it to the subclass's
 * performOnChart. With no handler, or with a handler of another kind, it only logs a message and
 * nothing else happens. The constructors pass their arguments straight to HotkeyAction, and the
 * help text is the translated online help key.
 */
package charts.hotkey;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientContext;

import jhotkey.HotkeyAction;
import jhotkey.HotkeyException;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tag;

/**
 * Base class of chart hotkey actions
 */
abstract public class AbstractHotkeyAction extends HotkeyAction {

    public AbstractHotkeyAction(String iconName, ApplicationMode requiredMode){
        super(iconName, requiredMode);
    }

    public AbstractHotkeyAction(String actionName, String iconName, ApplicationMode requiredMode){
        super(actionName, iconName, requiredMode);
    }

    public AbstractHotkeyAction(String actionName, Tag description, ApplicationMode requiredMode){
        super(actionName, description, requiredMode);
    }

    public AbstractHotkeyAction(Tag iconTag, Tag descrTag,
            ApplicationMode requiredMode) {
        super(iconTag, descrTag, requiredMode);
    }

    @Override
    public String getHelpText() {
        return Language.translate(this.onlineHelpKey());
    }

    @Override
    public void perform(ClientContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = findHandler(source);
        if(handler==null){
            StringUtils.log("can't find hotkey handler");
        }else if( handler instanceof ChartHotkeyHandler){
            ChartHotkeyHandler chartFrame = (ChartHotkeyHandler) handler;
            performOnChart(chartFrame);
        }else{
            StringUtils.log("this action could be working with chart window only");
        }
    }

    /**
     * Called only from perform, with a handler that is not null and has passed the instanceof
     * check.
     */
    abstract public void performOnChart(ChartHotkeyHandler chartFrame);

}
