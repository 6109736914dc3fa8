/*
 * Holds the set of fields the bar zone shows, starting with Open, High, Low, Close and Volume at
 * positions 0 to 4.
 */
package chart.settings;

import java.util.Arrays;

import mivalia.DontObfuscate;

/** The fields the chart's bar zone shows. */
public class BarZoneFieldsSettings implements DontObfuscate {

    private BarZoneFieldsSettings$BarZoneFieldsSet m_fields = new BarZoneFieldsSettings$BarZoneFieldsSet(Arrays.asList(
        new BarZoneFields("Open", 0), new BarZoneFields("High", 1), new BarZoneFields("Low", 2),
        new BarZoneFields("Close", 3), new BarZoneFields("Volume", 4)));

    public java.util.Set<BarZoneFields> getFields() {
        // Returns the field itself, so changes made by callers alter these settings directly.
        return m_fields;
    }
}
