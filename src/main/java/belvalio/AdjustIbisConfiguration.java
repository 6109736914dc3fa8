package belvalio;

import mivalia.ISimpleMapElement;

/**
 * A saved whole-number adjustment (an offset in pixels), kept under its key in a window's configurations.
 */
public class AdjustIbisConfiguration implements ISimpleMapElement {

    private String m_key;
    private int m_value;

    /**
     * Leaves the key null and the value zero, so getKey returns null until m_key is filled.
     */
    private AdjustIbisConfiguration() {
    }

    public AdjustIbisConfiguration(String key) {
        m_key = key;
    }

    @Override
    public Object getKey() {
        return m_key;
    }

    public int getValue() {
        return m_value;
    }

    public void setValue(int value) {
        m_value = value;
    }
}
