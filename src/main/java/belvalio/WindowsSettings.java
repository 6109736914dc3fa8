/*
 * Holds the window configurations of the client, stored by window name and slot, plus a settings
 * version, a z-order string, an anchor flag and shared chart window settings. Lookups, adds and
 * removes go through a WindowConfigurationMap that is created on first use, and the iterator
 * classes reach it through the static package accessors. Maintenance passes rework the map in
 * place: adjustAnchorWindowFrames renumbers slots, removeInvalidConfigurations prunes internal
 * frame links, and merge folds in another instance's map. Copies are made by XML or Java
 * serialization round trips. Several methods branch on the static Settings.flowFlag, and the
 * comments below describe the path taken when it is zero.
 */
package belvalio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import jclient.ClientContext;

import jexec.ExecTableColumnCollection$WinType;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

public class WindowsSettings implements DontObfuscate {
   /**
    * Stays null until initSettingsMap creates it. Entries are stored under the key
    * WindowConfigurationMap.makeKey builds from name and slot, which removeConfiguration rebuilds
    * to find them, so one name can be held once per slot.
    */
   private WindowConfigurationMap m_settingsMap;
   /**
    * Left null until getVersion fills in a 0.0 default; the fallback in deepCopy shares this same
    * object.
    */
   private WindowsSettingsVersion m_version;
   private String m_windowsZOrder;
   private boolean m_useIbisBAnchor;

   public WindowsSettings() {
   }

   public String getWindowsZOrder() {
      return this.m_windowsZOrder;
   }

   public boolean getUseIbisBAnchor() {
      return this.m_useIbisBAnchor;
   }

   public void setVersion(WindowsSettingsVersion version) {
      this.m_version = version;
   }

   public void setWindowsZOrder(String windowsZOrder) {
      this.m_windowsZOrder = windowsZOrder;
   }

   public void setUseIbisBAnchor(boolean useIbisBAnchor) {
      this.m_useIbisBAnchor = useIbisBAnchor;
   }

   private static ClientContext getClient() {
      return ClientContext.getInstance();
   }

   /**
    * Forces the Execution Window configuration, created if absent, to the main window type, then
    * calls refresh on every frame of every stored configuration. Because getConfiguration creates
    * the map, the loop runs even on an object that held no settings before.
    */
   public void refreshAllWindows() {
      ExecutionContent content = (ExecutionContent)this.getConfiguration("Execution Window").getContent(ExecutionContent.class);
      content.setWinType(ExecTableColumnCollection$WinType.MAIN_WIN);
      if (this.m_settingsMap != null) {
         Enumeration keys = this.m_settingsMap.keys();

         while(keys.hasMoreElements()) {
            WindowConfiguration configuration = this.m_settingsMap.get(keys.nextElement());
            int index = 0;

            for(int count = configuration.getFrameCount(); index < count; ++index) {
               configuration.getFrame(index).refresh();
            }
         }
      }

   }

   // Moves the frames of the named windows (except the excluded one) to consecutive
   // slots starting at 2; anchor windows are put into slot 1.
   public void adjustAnchorWindowFrames(String[] names, String excludedName) {
      int flag = Settings.flowFlag;
      if (this.m_settingsMap != null) {
         ClientContext client = getClient();
         // Renumbering happens only when the account allows trading actions and an Anchor Window
         // is stored in slot "0"; otherwise the method returns without touching the map.
         boolean found = client.getAccount().allowsTradingAction();
         if (flag == 0) {
            if (!found) {
               return;
            }

            found = this.m_settingsMap.containsConfiguration("Anchor Window", "0");
         }

         if (found) {
            StringUtils.logInfo("Found anchor window with slot 0, will adjust all associated frames up");
            // Maps each parsed slot number to the configurations taken from that slot. TreeMap
            // keeps the slots in ascending numeric order, so "10" comes after "9", and
            // configurations that share a slot keep the order they were collected in.
            TreeMap framesBySlot = new TreeMap();
            String[] nameArray = names;
            int length = nameArray.length;
            int index = 0;
            int state;

            while(true) {
               if (index < length) {
                  String name = nameArray[index];
                  collect: {
                     if (flag == 0) {
                        // A name equal to excludedName is skipped entirely, so its configurations
                        // keep their slots and stay in the map.
                        state = StringUtils.isEqual(excludedName, name) ? 1 : 0;
                        if (flag != 0) {
                           break;
                        }

                        if (state == 0) {
                           Iterator iterator = this.iterateNamed(name);

                           do {
                              if (!iterator.hasNext()) {
                                 break;
                              }

                              WindowConfiguration configuration = (WindowConfiguration)iterator.next();
                              // Each configuration leaves the map before its slot changes, because
                              // the map key is built from name and slot; re-adding it at the end
                              // files it under its new key and leaves nothing under the old one.
                              this.removeConfiguration(configuration);
                              int slot = StringUtils.parseInt(configuration.getSlot());
                              ArrayList list = (ArrayList)framesBySlot.get(slot);
                              if (flag != 0) {
                                 break collect;
                              }

                              ArrayList slotList = list;
                              if (flag == 0) {
                                 if (slotList == null) {
                                    list = new ArrayList();
                                    framesBySlot.put(slot, list);
                                 }

                                 slotList = list;
                              }

                              slotList.add(configuration);
                           } while(flag == 0);
                        }

                        ++index;
                     }
                  }

                  if (flag == 0) {
                     continue;
                  }
               }

               // Once every name is processed, state becomes 2, which seeds nextSlot, so
               // non-anchor configurations are numbered from 2 and slot 1 is left for the anchor.
               state = 2;
               break;
            }

            int nextSlot = state;
            Iterator slotIterator = framesBySlot.keySet().iterator();

            slots:
            while(true) {
               boolean hasNext = slotIterator.hasNext();

               while(hasNext) {
                  Iterator frameIterator = ((ArrayList)framesBySlot.get((Integer)slotIterator.next())).iterator();

                  while(true) {
                     if (frameIterator.hasNext()) {
                        WindowConfiguration configuration = (WindowConfiguration)frameIterator.next();
                        if (flag == 0) {
                           // Example: anchor in slot 0, Y in slot 2 and X in slot 5 come out as
                           // anchor "1", Y "2" and X "3"; the gaps close and the relative order is
                           // kept.
                           hasNext = StringUtils.isEqual("Anchor Window", configuration.getName());
                           if (flag != 0) {
                              break;
                           }

                           if (hasNext) {
                              configuration.setSlot("1");
                              if (flag != 0) {
                                 configuration.setSlot(String.valueOf(nextSlot));
                                 ++nextSlot;
                              }
                           } else {
                              configuration.setSlot(String.valueOf(nextSlot));
                              ++nextSlot;
                           }
                        } else {
                           ++nextSlot;
                        }

                        // Stored again under the key made from its name and new slot.
                        this.addConfiguration(configuration);
                        if (flag == 0) {
                           continue;
                        }
                     }

                     if (flag != 0) {
                        return;
                     }

                     continue slots;
                  }
               }

               return;
            }
         }
      }

   }

   // Drops internal frame entries whose window configuration is missing or no longer in use.
   public void removeInvalidConfigurations() {
      int flag = Settings.flowFlag;
      WindowConfigurationMap settingsMap = this.m_settingsMap;
      if (flag == 0) {
         if (settingsMap == null) {
            return;
         }

         settingsMap = this.m_settingsMap;
      }

      outer:
      for(Map.Entry entry : settingsMap.entrySet()) {
         // Extended configurations refer to other windows by their keys in this object's map. Only
         // InternalFrameConfiguration values are checked; entries of any other type are left
         // alone.
         ExtendedConfigurationMap extendedMap = ((WindowConfiguration)entry.getValue()).getExtendedConfigurations();
         if (extendedMap != null) {
            // Stale keys are gathered first and removed after the scan, so extendedMap is not
            // changed while its entry iterator is in use.
            Set staleKeys = new HashSet();
            Iterator iterator = extendedMap.entrySet().iterator();

            while(true) {
               boolean more = false;
               int state;
               scan: {
                  if (iterator.hasNext()) {
                     Map.Entry extendedEntry = (Map.Entry)iterator.next();
                     Object value = extendedEntry.getValue();
                     check: {
                        if (flag == 0) {
                           more = value instanceof InternalFrameConfiguration;
                           if (flag != 0) {
                              state = 1;
                              break scan;
                           }

                           if (!more) {
                              break check;
                           }

                           // The extended entry's key is looked up in this object's own map; a
                           // miss means the linked window no longer exists, and the entry is
                           // marked stale.
                           value = this.m_settingsMap.get(extendedEntry.getKey());
                        }

                        WindowConfiguration configuration = (WindowConfiguration)value;
                        missing: {
                           if (flag == 0) {
                              if (configuration != null) {
                                 break missing;
                              }

                              staleKeys.add(extendedEntry.getKey());
                           }

                           if (flag == 0) {
                              continue;
                           }
                        }

                        // Links to the Anchor Window or the Main Window are always kept, whatever
                        // their attached or open state.
                        boolean keep = "Anchor Window".equals(configuration.getName());
                        if (flag == 0) {
                           if (keep) {
                              continue;
                           }

                           keep = "Main Window".equals(configuration.getName());
                        }

                        if (flag == 0) {
                           if (keep && flag == 0) {
                              continue;
                           }

                           // For other targets the rule is: keep the link if the window is
                           // detached and open, otherwise keep it only if the window is attached.
                           // For example, a detached, closed window that is not attached loses its
                           // link and is set inactive.
                           keep = configuration.isDetached();
                        }

                        if (flag == 0) {
                           if (keep) {
                              keep = configuration.isOpen();
                              if (flag == 0) {
                                 if (keep) {
                                    break check;
                                 }

                                 keep = configuration.isAttached();
                              }
                           } else {
                              keep = configuration.isAttached();
                           }
                        }

                        if (flag == 0) {
                           if (!keep) {
                              staleKeys.add(extendedEntry.getKey());
                              // The target window is marked inactive along with dropping the link;
                              // a missing target gets no such call, since there is no object to
                              // mark.
                              configuration.setActive(false);
                           }
                        } else {
                           configuration.setActive(false);
                        }
                     }

                     if (flag == 0) {
                        continue;
                     }
                  }

                  // Second phase: walk the collected keys and remove each one from extendedMap,
                  // then move on to the next window configuration.
                  iterator = staleKeys.iterator();
                  state = 0;
               }

               while(true) {
                  if (state != 0) {
                     if (!more) {
                        break;
                     }

                     extendedMap.remove((String)iterator.next());
                     if (flag != 0) {
                        continue outer;
                     }

                     if (flag != 0) {
                        break;
                     }

                     state = 0;
                  } else {
                     more = iterator.hasNext();
                     state = 1;
                  }
               }

               break;
            }
         }

         if (flag != 0) {
            break;
         }
      }

   }

   /**
    * Creates a 0.0 version on the first call, so callers always get a value, and later calls
    * return that same object.
    */
   public WindowsSettingsVersion getVersion() {
      WindowsSettingsVersion version = this.m_version;
      if (Settings.flowFlag == 0) {
         if (version == null) {
            this.m_version = new WindowsSettingsVersion();
         }

         version = this.m_version;
      }

      return version;
   }

   public void merge(WindowsSettings other) {
      this.merge(other, false);
   }

   /**
    * Adds every entry of the other object's map into this one, creating this map if needed, and
    * does nothing when the other object has no map. Unless ignoreCollisions is true, keys present
    * in both maps are logged first. The copy then goes ahead either way, through putAll.
    */
   public void merge(WindowsSettings other, boolean ignoreCollisions) {
      if (Settings.flowFlag == 0) {
         if (other.m_settingsMap == null) {
            return;
         }

         this.initSettingsMap();
         if (!ignoreCollisions) {
            this.checkNameCollisions(other);
         }

         this.m_settingsMap.putAll(other.m_settingsMap);
      }

   }

   /**
    * Logs a warning for each key present in both maps, printing both maps in full; it only reports
    * and changes nothing. Both maps must already exist, which merge ensures before calling it.
    */
   public void checkNameCollisions(WindowsSettings other) {
      Iterator iterator = this.m_settingsMap.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         if (other.m_settingsMap.containsKey(key)) {
            StringUtils.logWarning(
               "name collide ["
                  + key
                  + ", map ["
                  + this.m_settingsMap
                  + "], "
                  + "other ["
                  + other.m_settingsMap
                  + "]"
            );
         }
      }

   }

   /**
    * Same as getOrCreateConfiguration with a null slot, so a missing window is created and stored,
    * never returned as null.
    */
   public WindowConfiguration getConfiguration(String name) {
      return this.getOrCreateConfiguration(name, null);
   }

   /**
    * Returns the stored configuration for name and slot when the lookup yields a
    * WindowConfiguration. Any other result, including null, leads to a new one being built, added
    * and returned. For an empty name the new object is still returned but not stored, since
    * addConfiguration rejects it.
    */
   public WindowConfiguration getOrCreateConfiguration(String name, String slot) {
      this.initSettingsMap();
      Object found = this.m_settingsMap.findConfiguration(name, slot);
      Object configuration;
      if (found instanceof WindowConfiguration) {
         configuration = (WindowConfiguration)found;
      } else {
         configuration = new WindowConfiguration(name, slot);
         this.addConfiguration((WindowConfiguration)configuration);
      }

      return (WindowConfiguration)configuration;
   }

   /**
    * Lookup only: returns null, rather than creating anything, when no WindowConfiguration is
    * found.
    */
   public WindowConfiguration findConfiguration(String name, String slot) {
      this.initSettingsMap();
      Object found = this.m_settingsMap.findConfiguration(name, slot);
      Object configuration = found;
      if (Settings.flowFlag == 0) {
         if (!(configuration instanceof WindowConfiguration)) {
            return null;
         }

         configuration = found;
      }

      return (WindowConfiguration)configuration;
   }

   public boolean hasConfiguration(String name) {
      return this.hasConfiguration(name, null);
   }

   /**
    * Creates the empty map if needed, so a fresh object answers false here.
    */
   public boolean hasConfiguration(String name, String slot) {
      this.initSettingsMap();
      return this.m_settingsMap.containsConfiguration(name, slot);
   }

   /**
    * Stores the configuration under its name and slot and returns the entry it replaced, or null.
    * A null configuration or an empty name is only logged, and null is returned.
    */
   public WindowConfiguration addConfiguration(WindowConfiguration configuration) {
      this.initSettingsMap();
      Object previous = null;
      if (null != configuration && StringUtils.isNotEmpty(configuration.getName())) {
         previous = this.m_settingsMap.putConfiguration(configuration.getName(), configuration.getSlot(), configuration);
      } else {
         StringUtils.logInfo("incorrect windowConfiguration [" + configuration + "]");
      }

      return (WindowConfiguration)previous;
   }

   /**
    * Removes the entry keyed by the configuration's current name and slot and returns it, or null
    * if nothing was stored there. Because the key comes from the current slot, call this before
    * changing a configuration's slot. A null configuration or an empty name is logged and gives
    * null.
    */
   public WindowConfiguration removeConfiguration(WindowConfiguration configuration) {
      this.initSettingsMap();
      Object removed = null;
      if (null != configuration) {
         String name = configuration.getName();
         if (Settings.flowFlag != 0) {
            StringUtils.logInfo(name);
            return (WindowConfiguration)removed;
         }

         if (StringUtils.isNotEmpty(name)) {
            String key = WindowConfigurationMap.makeKey(configuration.getName(), configuration.getSlot());
            return this.m_settingsMap.remove(key);
         }
      }

      String message = "failed to remove incorrect windowConfiguration [" + configuration + "]";
      StringUtils.logInfo(message);
      return (WindowConfiguration)removed;
   }

   /**
    * Expects the map to exist already: it does not call initSettingsMap, so on a fresh object the
    * call throws NullPointerException.
    */
   public WindowConfiguration removeConfigurationByKey(String key) {
      return this.m_settingsMap.remove(key);
   }

   /**
    * Turns a display name into a lower-case form with underscores for spaces, for example "Main
    * Window" becomes "main_window"; null or empty input gives "". Only spaces are replaced, so
    * tabs and other characters pass through unchanged.
    */
   static String normalizeName(String name) {
      if (null != name) {
         if (Settings.flowFlag != 0) {
            return name;
         }

         if (name.length() > 0) {
            return name.toLowerCase().replace(' ', '_');
         }
      }

      return "";
   }

   private void initSettingsMap() {
      if (null == this.m_settingsMap) {
         this.m_settingsMap = new WindowConfigurationMap();
      }

   }

   /**
    * Each call returns a new iterator that starts from the beginning.
    */
   public Iterator<WindowConfiguration> visibleIterator() {
      return new WindowsSettings$VisibleIter(this, null);
   }

   public Iterable<WindowConfiguration> visibleConfigurations() {
      return new WindowsSettings$VisibleIter(this, null);
   }

   /**
    * Yields the configurations the named iterator selects for this name; adjustAnchorWindowFrames
    * uses it to gather each named window's frames.
    */
   public Iterator<WindowConfiguration> iterateNamed(String name) {
      return new WindowsSettings$VisibleNamedIter(this, name, null);
   }

   /**
    * Returns a new list of the current values, so changing the list leaves the map untouched. Like
    * removeConfigurationByKey, it expects the map to exist already.
    */
   public Collection<WindowConfiguration> getAllConfigurations() {
      return new ArrayList<>(this.m_settingsMap.values());
   }

   /**
    * Copies through an XML round trip into a new WindowsSettings, so only what XmlGenerator writes
    * is carried over. If the round trip throws, the error is logged; then, or when the result is
    * of another type, an empty instance is returned that shares this object's version object
    * instead of a copy.
    */
   public WindowsSettings deepCopy() {
      try {
         Object copy = xmlCopy(this, new WindowsSettings());
         if (Settings.flowFlag != 0 || copy instanceof WindowsSettings) {
            return (WindowsSettings)copy;
         }
      } catch (Exception e) {
         StringUtils.logError("Error performing a deepcopy of WindowsSettings", e);
      }

      WindowsSettings settings = new WindowsSettings();
      settings.setVersion(this.m_version);
      return settings;
   }

   /**
    * Writes source as XML with the new header and parses that text into target; the return value
    * is whatever XmlParser.parse returns.
    */
   public static Object xmlCopy(Object source, Object target) {
      String xml = XmlGenerator.getXml(source, XmlGenerator.NEW_HEADER);
      return XmlParser.parse(xml, target);
   }

   /**
    * Deep copies through in-memory Java serialization, so every object reachable from source must
    * be Serializable; any failure is logged and null is returned.
    */
   public static Object serializeCopy(Object source) {
      Object copy = null;

      try {
         ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
         ObjectOutputStream objectOut = new ObjectOutputStream(bytesOut);
         objectOut.writeObject(source);
         ByteArrayInputStream bytesIn = new ByteArrayInputStream(bytesOut.toByteArray());
         ObjectInputStream objectIn = new ObjectInputStream(bytesIn);
         copy = objectIn.readObject();
      } catch (Exception e) {
         StringUtils.logException(e);
      }

      return copy;
   }

   @Override
   public String toString() {
      return "WindowsSettings: m_version [" + this.m_version + "] " + "m_settingsMap [" + this.m_settingsMap + "]";
   }

   /**
    * False when the map was never created or is empty; true once at least one entry is stored.
    */
   public boolean hasConfigurations() {
      int flag = Settings.flowFlag;
      WindowConfigurationMap settingsMap = this.m_settingsMap;
      if (flag == 0) {
         if (settingsMap == null) {
            return false;
         }

         settingsMap = this.m_settingsMap;
      }

      int size = settingsMap.size();
      if (flag != 0) {
         return (size & 1) != 0;
      }

      return size > 0;
   }

   // Accessors used by the visible configuration iterators.
   static void ensureSettingsMap(WindowsSettings settings) {
      settings.initSettingsMap();
   }

   /**
    * Returns null while the map has not been created; call ensureSettingsMap first when a map is
    * needed.
    */
   static WindowConfigurationMap getSettingsMap(WindowsSettings settings) {
      return settings.m_settingsMap;
   }

   private chart.settings.ChartWindowConfig m_chartWindowConfig;

   /** The settings the chart windows share (toolbar, share mode, colours), saved with the workspace; or null. */
   public chart.settings.ChartWindowConfig getChartWindowConfig() {
      return m_chartWindowConfig;
   }

   public void setChartWindowConfig(chart.settings.ChartWindowConfig chartWindowConfig) {
      m_chartWindowConfig = chartWindowConfig;
   }
}
