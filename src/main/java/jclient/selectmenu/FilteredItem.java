/*
 * A Destination that also carries a ValueSet of item types. Availability requires the type to be
 * in the filter. Routing first defers to the base rule and then applies the filter only when one
 * is set.
 */
package jclient.selectmenu;

import java.util.Set;

import jfix.ItemType;
import jfix.ValueSet;

import trader.common.data.Destination;

public class FilteredItem extends Destination {
  private final ValueSet filter;
  
  public ValueSet getFilter() {
    return this.filter;
  }
  
  @Override
  public boolean isAvailable(ItemType type) {
    boolean skip = PermissionMenuItem.skipChecks;
    ValueSet valueSet = this.filter;
    // A null filter makes no type available, which differs from the routing check below.
    if (!skip)
      if (valueSet == null)
        return false;  
    boolean contained = valueSet.contains(type);
    if (!skip) {
      if (!contained)
        return false; 
      contained = true;
    } 
    return contained;
  }
  
  public FilteredItem(String name, String value, ValueSet filter) {
    super(name, value);
    this.filter = filter;
  }
  
  @Override
  public boolean isRoutableTo(Set<String> set, ItemType type) {
    boolean skip = PermissionMenuItem.skipChecks;
    FilteredItem filteredItem = this;
    if (!skip) {
      if (!super.isRoutableTo(set, type))
        return false; 
      filteredItem = this;
    } 
    ValueSet valueSet = filteredItem.getFilter();
    // A null filter means no restriction here, so the base class alone decides routing.
    if (!skip)
      if (valueSet == null)
        return true;  
    boolean contained = valueSet.contains(type);
    if (!skip) {
      if (!contained)
        return false; 
      contained = true;
    } 
    return contained;
  }
}
