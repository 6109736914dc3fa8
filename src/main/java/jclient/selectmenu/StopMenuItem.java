/*
 * Places a stop order directly when the entry's owner is an OrderActionOwner, and otherwise falls
 * back to the standard action-item behaviour.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jfix.ItemType;
import jfix.LabelFactory;

class StopMenuItem extends ActionMenuItem {
  public StopMenuItem(MenuEntry entry) {
    super(entry, LabelFactory.forType(ItemType.STOP), ItemType.STOP);
  }
  
  @Override
  public void performAction(ActionEvent event) {
    boolean skip = PermissionMenuItem.skipChecks;
    if (!skip) {
      if (this.settings.getSettings() instanceof OrderActionOwner) {
        StopMenuItem stopMenuItem = this;
        ((OrderActionOwner)stopMenuItem.settings.getSettings()).placeOrder(stopMenuItem.settings.getBaseName(), null, null, this.settings.getQuantityLimit(), ItemType.STOP, false);
        if (!skip)
          return; 
      } 
    } 
    super.performAction(event);
  }
}
