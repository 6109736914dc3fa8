package belvalio;

import mivalia.ISimpleMapElement;

/**
 * A saved on/off setting, kept under its key in a window's configurations.
 */
public class CheckBoxConfiguration implements ISimpleMapElement {

    private String m_key;
    private boolean m_selected;

    /**
     * Leaves the key null and the setting off until the fields are filled.
     */
    private CheckBoxConfiguration() {
    }

    public CheckBoxConfiguration(String key) {
        m_key = key;
    }

    @Override
    public Object getKey() {
        return m_key;
    }

    public boolean isSelected() {
        return m_selected;
    }

    public void setSelected(boolean selected) {
        m_selected = selected;
    }
}
