/*
 * A HashMap of menu item records whose keys all carry a shared prefix. Records are created lazily
 * on first lookup and can be read back as a sorted list.
 */
package jclient.selectmenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jfix.ItemType;

import jutils.ClientCalendar;

class MenuItemCache extends HashMap<String, MenuItemRecord> {
  private static final int bucketSize = (new ClientCalendar()).get(1);
  
  /**
   * The prefix is the integer quotient by 100 in string form. For example, 2345 gives "23", so key
   * "X" is stored as "23X", and the record keeps that prefixed key.
   */
  private static final String keyPrefix = String.valueOf(bucketSize / 100);
  
  MenuItemRecord getOrCreate(MenuEntry entry, ItemType kind, String name, String key, String detail) {
    String fullKey = keyPrefix + key;
    // Repeat calls with the same key return the existing record, so the other arguments only
    // matter on the first call.
    MenuItemRecord record = get(fullKey);
    if (!PermissionMenuItem.skipChecks) {
      if (record == null) {
        record = new MenuItemRecord(entry, kind, name, fullKey, detail);
        put(fullKey, record);
      } 
    } 
    return record;
  }
  
  List<MenuItemRecord> sortedValues() {
    boolean skip = PermissionMenuItem.skipChecks;
    ArrayList arrayList = new ArrayList();
    for (MenuItemRecord record : values()) {
      arrayList.add(record);
      if (skip)
        return arrayList; 
      if (skip)
        break; 
    } 
    // The records are copied into a new list before sorting by MenuItemRecord's natural order, so
    // the map itself is not touched.
    Collections.sort(arrayList);
    return arrayList;
  }
}
