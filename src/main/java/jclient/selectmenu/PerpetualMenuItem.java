/*
 * Submits an order of the kind the item was built with, marked as non-expiring through both the
 * expiry mode and the expiring flag.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jclient.OrderRequest;

import jfix.ItemType;

import jutils.StringUtils;

import trader.common.tag.Labels;

public class PerpetualMenuItem extends PermissionMenuItem {
  private ItemType kind;
  
  public PerpetualMenuItem(MenuEntry entry, ItemType kind) {
    super(entry, Labels.PERPETUAL.getText(), false);
    if (!PermissionMenuItem.skipChecks) {
      this.kind = kind;
      // The component name is set only when component names are in use, in the form
      // "Perpetual:<kind>:<fullKey>".
      if (!StringUtils.useComponentNames())
        return; 
    } 
    setName("Perpetual:" + kind.toString() + ":" + entry.getFullKey());
  }
  
  @Override
  public void performAction(ActionEvent event) {
    OrderRequest orderRequest = createRequest(this.kind);
    orderRequest.setExpiryMode("NOEXP");
    orderRequest.setExpiring(false);
    submit(orderRequest);
  }
}
