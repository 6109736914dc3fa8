package chart.settings;

import mivalia.DontObfuscate;

/** A field shown in the bar zone (the bar's open, high, low, close...), ordered by position. */
public class BarZoneFields implements Comparable<BarZoneFields>, DontObfuscate {

    private String m_name;
    private int m_position;

    /**
     * Leaves name null and position 0.
     */
    private BarZoneFields() {
    }

    public BarZoneFields(String name, int position) {
        m_name = name;
        m_position = position;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public int compareTo(BarZoneFields other) {
        int c = Integer.compare(m_position, other.m_position);
        // Ties are broken by name so two fields at one position stay distinct in a sorted set.
        // String.valueOf lets a null name compare as "null".
        return c != 0 ? c : String.valueOf(m_name).compareTo(String.valueOf(other.m_name));
    }
}
