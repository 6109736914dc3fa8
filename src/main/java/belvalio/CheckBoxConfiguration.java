package belvalio;

/**
 * A saved on/off setting.
 */
public class CheckBoxConfiguration {

    private boolean m_selected;

    public boolean isSelected() {
        return m_selected;
    }

    public void setSelected(boolean selected) {
        m_selected = selected;
    }
}
