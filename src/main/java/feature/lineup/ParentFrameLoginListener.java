/*
 * On login, the listener asks the tab to refresh its panel through invokeLater and logs an error
 * when panelOf returns null. It then hands the grid's forEachCell a CellSelectionListener that
 * carries the logged-in user name.
 */
package feature.lineup;

import veldaren.wintab.grid.RefreshablePanel;

import jutils.StringUtils;

class ParentFrameLoginListener implements jclient.login.LoginListener {
    final DailyLineupTab tab;

    ParentFrameLoginListener(DailyLineupTab daywatchingtab) {
        tab = daywatchingtab;
    }

    @Override
    public void onLogin(String username) {
        RefreshablePanel panel = DailyLineupTab.panelOf(tab);
        if (panel == null) {
            StringUtils.logError("Cannot get parent frame for " + tab.getTabTitle());
        } else {
            tab.invokeLater(panel);
        }
        tab.getGridPanel().forEachCell(new CellSelectionListener(this, username));
    }
}
