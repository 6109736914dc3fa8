package belvalio;

/**
 * A saved whole-number adjustment (an offset in pixels).
 */
public class AdjustIbisConfiguration {

    private int m_value;

    public int getValue() {
        return m_value;
    }

    public void setValue(int value) {
        m_value = value;
    }
}
