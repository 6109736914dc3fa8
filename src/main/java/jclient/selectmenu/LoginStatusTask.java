/*
 * Decides on each run whether the order notice, the request notice or both are due, shows at most
 * one dialog and records in the client settings what was shown. The order notice is due if it was
 * never shown or is flagged to show; the request notice additionally needs session access and
 * request permission.
 */
package jclient.selectmenu;

import feature.messages.MessageDefs;

import jsecdef.SearchResults;

import trader.common.tag.Labels;

/**
 * Shows the order and request notices when they are due and records that
 * they were shown.
 */
class LoginStatusTask implements Runnable {
    final SearchResults session;
    final MenuHost host;

    LoginStatusTask(MenuHost host, SearchResults session) {
        this.host = host;
        this.session = session;
    }

    @Override
    public void run() {
        boolean meetsOrderRequirement, meetsRequestRequirement;
        // Evaluated on every run, even when only the order notice is due.
        boolean baseAllowed = session.checkAccess(new PermissionCallback(this));
        boolean order = !PermissionMenuItem.getClientApp().getSettings().getNotices().isOrderNoticeShown()
                        || MessageDefs.ORDER_NOTICE.shouldShow();
        boolean request = baseAllowed
                        && PermissionMenuItem.getClientApp().getPermissions().canRequest()
                        && (!PermissionMenuItem.getClientApp().getSettings().getNotices().isRequestNoticeShown()
                            || MessageDefs.REQUEST_NOTICE.shouldShow());
        meetsOrderRequirement = order;
        meetsRequestRequirement = request;
        // When both are due, one request dialog carries the detail text after a blank line, and
        // only the order flags are updated, so the request-shown flag keeps its value.
        if (meetsOrderRequirement && meetsRequestRequirement) {
            MessageDefs.REQUEST_NOTICE.showWith(new String[]{"\n\n"+ Labels.REQUEST_NOTICE_DETAIL.text()});
            PermissionMenuItem.getClientApp().getSettings().getNotices().setOrderNoticeShown(true);
            MessageDefs.ORDER_NOTICE.setShouldShow(false);
            return;
        }
        if (meetsOrderRequirement) {
            MessageDefs.ORDER_NOTICE.show();
            PermissionMenuItem.getClientApp().getSettings().getNotices().setOrderNoticeShown(true);
            return;
        }
        if (!meetsRequestRequirement) {
            return;
        }
        MessageDefs.REQUEST_NOTICE.showWith(new String[]{""});
        PermissionMenuItem.getClientApp().getSettings().getNotices().setRequestNoticeShown(true);
    }

}
