/*
 * Holds a major.minor version for stored window settings and orders versions by folding both parts
 * into one number, major * 10000 + minor. getCurrent builds the version from VersionConstants, and
 * isBetween tests against inclusive bounds.
 */
package belvalio;

import jfix.VersionConstants;

import mivalia.DontObfuscate;

public class WindowsSettingsVersion implements DontObfuscate, Comparable<WindowsSettingsVersion> {
   /**
    * Weight of the major part; minor values must stay below it, or 1.10000 compares equal to 2.0.
    */
   private static final int MULTIPLIER = 10000;
   private int m_majorVersion;
   private int m_minorVersion;

   public int getMajorVersion() {
      return this.m_majorVersion;
   }

   public WindowsSettingsVersion() {
      this(0, 0);
   }

   public WindowsSettingsVersion(int majorVersion, int minorVersion) {
      this.m_majorVersion = majorVersion;
      this.m_minorVersion = minorVersion;
   }

   public static WindowsSettingsVersion getCurrent() {
      return new WindowsSettingsVersion(VersionConstants.WINDOWS_SETTINGS_MAJOR, VersionConstants.WINDOWS_SETTINGS_MINOR);
   }

   /**
    * Example: 3.7 gives 30007 and 2.15 gives 20015, so 3.7 ranks higher even though 15 is greater
    * than 7.
    */
   private Integer toComparableValue() {
      return new Integer(this.m_majorVersion * 10000 + this.m_minorVersion);
   }

   /**
    * True only for 0.0, the value the no-argument constructor produces.
    */
   public boolean isZero() {
      int flag = Settings.flowFlag;
      int value = this.m_majorVersion;
      if (flag == 0) {
         if (value != 0) {
            return false;
         }

         value = this.m_minorVersion;
      }

      if (flag != 0) {
         return (value & 1) != 0;
      }

      return value == 0;
   }

   @Override
   public String toString() {
      return this.getTypeName() + ": " + "m_majorVersion [" + this.m_majorVersion + "] " + "m_minorVersion [" + this.m_minorVersion + "]";
   }

   /**
    * Inclusive at both ends: 2.5 checked against 2.0 to 3.0 gives 20005, which lies within 20000
    * to 30000, so the result is true.
    */
   public boolean isBetween(int minMajor, int minMinor, int maxMajor, int maxMinor) {
      int flag = Settings.flowFlag;
      int result = this.compareTo(new WindowsSettingsVersion(minMajor, minMinor));
      if (flag == 0) {
         if (result < 0) {
            return false;
         }

         result = this.compareTo(new WindowsSettingsVersion(maxMajor, maxMinor));
      }

      if (flag != 0) {
         return (result & 1) != 0;
      }

      return result <= 0;
   }

   @Override
   public int compareTo(WindowsSettingsVersion other) {
      return this.toComparableValue().compareTo(other.toComparableValue());
   }

   public String getTypeName() {
      return "WindowsSettingsVersion";
   }
}
