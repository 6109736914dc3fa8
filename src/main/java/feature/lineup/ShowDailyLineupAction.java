/*
 * Hotkey action for financial data mode that opens the Daily Lineup. It runs a DailyLineupShowTask
 * when canShowLineup allows it, and shows the Daily Lineup feature popup otherwise.
 * DailyLineupConfig also uses canShowLineup before it launches the lineup at startup.
 */
package feature.lineup;

import feature.popup.FeaturePopup;
import feature.popup.FeaturePopupDisplay;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.page.PageManager;

import jhotkey.HotkeyAction;
import jhotkey.HotkeyException;

import trader.common.tag.HotkeyTag;

/**
 * hotkey action to show Daily Lineup
 */
public class ShowDailyLineupAction extends HotkeyAction {

    public ShowDailyLineupAction(HotkeyTag id) {
        super(id, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String getDisplayName() {
        return getTag().getText();
    }

    @Override
    public boolean isHidden() {
        // isAlwaysHidden returns false, so the action is never hidden.
        return isAlwaysHidden();
    }

    public static boolean canShowLineup(){
        // With neither a main nor a secondary page active the answer is false, and the entitlement
        // is not checked.
        if(PageManager.isMainPageActive() || PageManager.isSecondaryPageActive()){
            return client().getEntitlements().hasDailyLineup();
        }else{
            return false;
        }
    }

    public static boolean isAlwaysHidden(){
        return false;
    }

    @Override
    public void perform(ClientContext context, Component source) throws HotkeyException{
        if(canShowLineup()){
            // The show task is handed to execute together with the source component.
            execute(source, new DailyLineupShowTask(this));
        }else{
            // Lineup is not available: show the feature popup instead
            FeaturePopupDisplay.show(source, FeaturePopup.DAILY_LINEUP);
        }
    }
}
