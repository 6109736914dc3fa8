/*
 * Menu action that opens a new alert wizard in a dialog titled New Alert, building a fresh wizard
 * each time the action runs through execute.
 */
package trader.alert.wizard;

import java.awt.Component;

import jclient.ClientContext;

import jhotkey.HotkeyAction;

import trader.common.tag.HotkeyTag;

/**
 * Menu action opening the new-alert wizard.
 */
public class NewAlertAction extends HotkeyAction {

    public NewAlertAction() {
        super(new HotkeyTag("NewAlert", "New Alert"), true, null);
    }

    @Override
    public void perform(ClientContext context, Component source) {
        execute(source, () -> new AlertWizard().openDialog(source, "New Alert"));
    }
}
