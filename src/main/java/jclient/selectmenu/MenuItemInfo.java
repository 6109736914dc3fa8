/*
 * A menu entry built from a menu node and its base node. The constructor copies names, limits and
 * flags into final fields, builds a composite key and decides whether the entry is enabled for the
 * requested type. Menu-wide values (count, name, pending request, settings) are not stored. They
 * are read from the SelectMenu model on each call, so they follow the menu's current state.
 */
package jclient.selectmenu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import jclient.PendingRequest;

import jfix.FilterKey;
import jfix.ItemType;
import jfix.MenuNode;

import jsecdef.ActionOwner;

import jutils.StringUtils;

class MenuItemInfo implements MenuEntry {
  final SelectMenu menu;
  
  private final boolean enabled;
  
  private final String baseName;
  
  private final String alias;
  
  private final int quantityLimit;
  
  private final ItemType kind;
  
  private final String description;
  
  private final String label;
  
  private final String displayName;
  
  private final boolean visible;
  
  private final String tag;
  
  private final String fullKey;
  
  private final Set<FilterKey> filters;
  
  private final String menuTitle;
  
  private final List<String> aliases;
  
  public MenuItemInfo(SelectMenu menu, MenuNode entry, MenuNode base, ItemType kind, ItemType requestedType, String menuTitle, List aliases) {
    boolean skip = PermissionMenuItem.skipChecks;
    this.menu = menu;
    this.quantityLimit = base.getQuantityLimit();
    this.baseName = base.getName();
    this.alias = entry.getName();
    this.description = entry.getDescription();
    this.label = entry.getLabel();
    this.kind = kind;
    this.tag = base.getTag();
    this.visible = base.isVisible();
    this.displayName = entry.getDisplayName();
    // For example, base name "ABC" and display name "X" give "ABC:<kind>:X", where the kind
    // appears in its string form.
    this.fullKey = this.baseName + ":" + this.kind + ":" + entry.getDisplayName();
    // Enabled when the base supports the requested type directly. It is also enabled when the
    // requested type is DERIVED and the base supports BASE. Every other combination is disabled.
    boolean supported = base.supports(requestedType);
    checks: {
      if (!skip) {
        if (supported) {
          supported = base.supports(requestedType);
          break checks;
        } 
        supported = ItemType.DERIVED.equals(requestedType);
      } 
      if (!skip) {
        if (!supported) {
          supported = false;
          break checks;
        } 
        supported = base.supports(ItemType.BASE);
      } 
      if (!skip)
        if (supported) {
          supported = true;
        } else {
          supported = false;
        }  
    }
    this.enabled = supported;
    Set set = entry.getFilters();
    // A null filter set stays null. Otherwise the field holds an unmodifiable view, so callers of
    // getFilters cannot change it.
    if (!skip)
      set = (set != null) ? Collections.unmodifiableSet(entry.getFilters()) : null; 
    this.filters = set;
    this.menuTitle = menuTitle;
    this.aliases = aliases;
    // The base part list is split on ';' into the parts that getDisplayName falls back on.
    this.parts = Arrays.asList(StringUtils.nullToEmpty(base.getPartList()).split(";"));
    if (skip)
      obtator.jutils.RuntimeSwitches.counter++; 
  }
  
  @Override
  public int getCount() {
    // Read from the menu's model on each call rather than cached.
    return SelectMenu.getModel(this.menu).getCount();
  }
  
  @Override
  public String getName() {
    return SelectMenu.getModel(this.menu).getName();
  }
  
  @Override
  public PendingRequest getPendingRequest() {
    return SelectMenu.getModel(this.menu).getPendingRequest();
  }
  
  @Override
  public ActionOwner getSettings() {
    return SelectMenu.getModel(this.menu).getSettings();
  }
  
  @Override
  public String getAlias() {
    return this.alias;
  }
  
  @Override
  public int getQuantityLimit() {
    return this.quantityLimit;
  }
  
  @Override
  public String getBaseName() {
    return this.baseName;
  }
  
  @Override
  public ItemType getKind() {
    return this.kind;
  }
  
  @Override
  public String getTag() {
    return this.tag;
  }
  
  @Override
  public boolean isVisible() {
    return this.visible;
  }
  
  @Override
  public String getDescription() {
    return this.description;
  }
  
  @Override
  public String getLabel() {
    return this.label;
  }
  
  @Override
  public boolean matchesBase() {
    // True when the entry's own name equals its base name.
    return StringUtils.equal(this.alias, this.baseName);
  }
  
  @Override
  public String getFullKey() {
    return this.fullKey;
  }
  
  /**
   * Returns the display name when it is non-empty. Otherwise it returns the only part when exactly
   * one exists, and an empty string for several parts. For example, parts from "A;B" give "".
   */
  @Override
  public String getDisplayName() {
    boolean skip = PermissionMenuItem.skipChecks;
    int count = StringUtils.isNotEmpty(this.displayName) ? 1 : 0;
    Object value;
    if (!skip) {
      if (count != 0)
        return this.displayName; 
      value = this.parts;
      if (skip)
        return (String)value; 
      count = ((List)value).size();
    } 
    // Fall back to the single part when exactly one is defined
    if (count != 1)
      return ""; 
    value = this.parts.get(0);
    return (String)value;
  }
  
  @Override
  public boolean isEnabled() {
    return this.enabled;
  }
  
  @Override
  public Set<FilterKey> getFilters() {
    return this.filters;
  }
  
  @Override
  public void onSelected() {
    // Selecting any entry only marks the whole menu as selected.
    SelectMenu.setSelected(this.menu, true);
  }
  
  @Override
  public String getMenuTitle() {
    return this.menuTitle;
  }
  
  @Override
  public List<String> getAliases() {
    return this.aliases;
  }
  
  private final List<String> parts;
}
