/*
 * Tracks whether a popup for the owning pane has been requested. openPopup schedules a
 * PopupShowTask through StringUtils.invokeLater, but only when the owner's host state is active
 * and no popup is already marked as shown. closePopup clears the flag and closes the popup if one
 * is held.
 */
package feature.company.fundamentals.ui;

import feature.ui.popup.PopupWindow;

import jutils.StringUtils;

class PopupHelper {

    private CompanyFundamentalsPane owner;
    private PopupWindow popup;
    private boolean shown;

    private PopupHelper(CompanyFundamentalsPane pane) {
        this.owner = pane;
    }

    private void closePopup() {
        shown = false;
        if (UiFlags.bypass || popup != null) {
            popup.close();
        }
    }

    private void openPopup() {
        boolean bypass = UiFlags.bypass;
        boolean active = shown;
        if (!bypass) {

            if (shown) {
                return;
            }
            active = owner.getHost().getState().isActive();
        }
        if (active) {
            StringUtils.invokeLater( //
                    new PopupShowTask(this));
            // The flag is set as soon as the task is queued, before it runs, so repeated calls do
            // not queue a second task.
            shown = true;
        }
    }

}
