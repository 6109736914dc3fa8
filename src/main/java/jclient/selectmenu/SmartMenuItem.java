/*
 * A stock menu item that routes either through a primary exchange tag or through SMART. The label
 * is chosen from the entry's tag and the smart flag, and the " (SMART)" suffix in it selects the
 * custom UI and widens the availability check. performAction applies SMART routing based on the
 * smart flag and the entry settings.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import feature.exchangegroup.ExchangeGroups;

import jclient.ClientContext;
import jclient.OrderRequest;

import jfix.ItemType;

import veldaren.menu.KeyedItem;

import jutils.StringUtils;

import trader.common.tag.Labels;

public class SmartMenuItem extends PermissionMenuItem implements KeyedItem {
  private final boolean smart;
  
  private static final String smartSuffix = " (SMART)";
  
  protected boolean isSmart() {
    return this.smart;
  }
  
  private boolean hasSmartSuffix() {
    return getText().endsWith(" (SMART)");
  }
  
  public SmartMenuItem(MenuEntry entry, boolean smart) {
    // labelFor gives ROUTED_STOCK for a smart item with a non-empty tag and plain STOCK for a
    // smart item without a tag. A non-smart item gets STOCK plus " (SMART)".
    super(entry, labelFor(entry, smart));
    this.smart = smart;
    if (!PermissionMenuItem.skipChecks) {
      if (!hasSmartSuffix())
        return; 
    } 
    // Only labels ending in the SMART suffix get the custom menu item UI.
    setUI(new StockMenuItem$SmartStockMenuItemUI(null));
  }
  
  /**
   * Available when the exchange groups contain the entry's tag and name. Otherwise, only for a
   * suffixed label, it is available when the groups hold the key of a SMART stock contract built
   * for the tag.
   */
  public boolean isSmartAvailable() {
    boolean skip = PermissionMenuItem.skipChecks;
    MenuEntry entry = getEntry();
    boolean suffixed = hasSmartSuffix();
    ExchangeGroups groups = ClientContext.getInstance().getExchangeData().getExchangeGroups();
    boolean available = groups.containsExchange(entry.getTag(), entry.getName());
    if (!skip) {
      if (!available) {
        boolean check = suffixed;
        if (skip)
          return check; 
        if (!check)
          return false; 
        available = groups.contains(getClientApp().getExchangeData().getContractBuilder().build("SMART", entry.getTag(), ItemType.STOCK, null).getContract().getKey());
      } 
    } 
    return available;
  }
  
  private static String labelFor(MenuEntry entry, boolean smart) {
    boolean skip = PermissionMenuItem.skipChecks;
    boolean value = smart;
    if (!skip)
      if (value) {
        value = StringUtils.isNotEmpty(entry.getTag());
        if (!skip)
          if (value)
            return Labels.ROUTED_STOCK.getText();  
        value = smart;
      } else {
        value = smart;
      }  
    return value ? Labels.STOCK.getText() : (Labels.STOCK.getText() + " (SMART)");
  }
  
  @Override
  public void performAction(ActionEvent event) {
    boolean skip = PermissionMenuItem.skipChecks;
    // A non-smart item whose entry is visible and has a non-empty tag is routed via SMART, with
    // the tag as primary exchange. All other cases submit the STOCK request unchanged.
    OrderRequest orderRequest = createRequest(ItemType.STOCK);
    SmartMenuItem smartMenuItem = this;
    if (!skip)
      if (StringUtils.isNotEmpty(this.settings.getTag())) {
        smartMenuItem = this;
        if (!skip)
          if (this.settings.isVisible()) {
            smartMenuItem = this;
            if (!skip)
              if (!this.smart) {
                orderRequest.setExchange("SMART");
                orderRequest.setPrimaryExchange(this.settings.getTag());
              }  
          }  
      }  
    smartMenuItem.submit(orderRequest);
  }
  
  @Override
  public String getKey() {
    // Joins the quantity limit and the label with a dot, so 100 and "Stock" give "100.Stock". The
    // result is null when there are no settings.
    return (this.settings != null) ? (this.settings.getQuantityLimit() + "." + getText()) : null;
  }
  
  /**
   * True only when settings exist and the label is exactly the ROUTED_STOCK text.
   */
  public boolean isSmartDefault() {
    boolean matches;
    if (this.settings != null) {
      matches = Labels.ROUTED_STOCK.getText().equals(getText());
      if (PermissionMenuItem.skipChecks)
        return matches; 
      if (matches)
        return true; 
    } 
    matches = false;
    return matches;
  }
}
