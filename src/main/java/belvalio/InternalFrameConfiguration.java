package belvalio;

import mivalia.DontObfuscate;
import mivalia.ISimpleMapElement;

/**
 * A window shown as an internal frame of another window; its key is the key of that window's
 * own configuration in the settings map.
 */
public class InternalFrameConfiguration implements ISimpleMapElement, DontObfuscate {
    private String m_key;

    /**
     * Leaves the key null, so getKey returns null until m_key is filled.
     */
    private InternalFrameConfiguration() {
    }

    public InternalFrameConfiguration(String key) {
        m_key = key;
    }

    @Override
    public Object getKey() {
        return m_key;
    }
}
