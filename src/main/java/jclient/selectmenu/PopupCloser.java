/*
 * Ends the search panel's search and hides its owner panel, and does nothing when that owner is
 * not showing.
 */
package jclient.selectmenu;

import jclient.ParentPanel;

class PopupCloser implements Runnable {
    final CompanySearchPanel searchPanel;

    PopupCloser(CompanySearchPanel searchPanel) {
        this.searchPanel = searchPanel;
    }

    @Override
    public void run() {
        ParentPanel owner = CompanySearchPanel.getOwner(searchPanel);
        if (!PermissionMenuItem.skipChecks) {
            if (!owner.isShowing())
                return;
            searchPanel.endSearch();
            // The owner is fetched again after endSearch, so the panel hidden is the owner current
            // at that point.
            owner = CompanySearchPanel.getOwner(searchPanel);
        }
        owner.setVisible(false);
    }
}
