package com.ib.support.indicator;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits an indicator's parameters: one field per parameter, loaded from and stored to its
 * settings.
 */
public class ParamsEditor {

    /**
     * Insertion order keeps the fields, the panel rows and the store order in the order the names
     * were given.
     */
    private final Map<String, JTextField> fields = new LinkedHashMap<String, JTextField>();
    /**
     * Two columns: a label, then its field.
     */
    private final JPanel panel = new JPanel(new GridLayout(0, 2, 5, 0));

    public ParamsEditor(String[] names) {
        for (String name : names) {
            JTextField field = new JTextField(6);
            fields.put(name, field);
            panel.add(new JLabel(name));
            panel.add(field);
        }
    }

    public JComponent getComponent() {
        // Null when there are no parameters, so callers can leave the panel out.
        return fields.isEmpty() ? null : panel;
    }

    public JTextField getField(String name) {
        return fields.get(name);
    }

    public void load(LoadMode mode) {
        // Empties every field. The mode does not change the result.
        for (JTextField field : fields.values()) {
            field.setText("");
        }
    }

    public void load(IndicatorSettings settings, LoadMode mode) {
        for (Map.Entry<String, JTextField> e : fields.entrySet()) {
            String value = settings.getParam(e.getKey());
            // A missing parameter shows as an empty field rather than "null".
            e.getValue().setText(value == null ? "" : value);
        }
    }

    /**
     * Stores the fields into the settings; answers whether any value changed. While validating, a
     * value that is not a whole number is refused with a message, and nothing after it is stored.
     */
    public boolean store(IndicatorSettings settings, boolean validate) {
        boolean changed = false;
        for (Map.Entry<String, JTextField> e : fields.entrySet()) {
            String value = e.getValue().getText().trim();
            // While validating, an empty field is skipped and its saved value kept. Without
            // validation an empty value is stored as "".
            if (validate && value.isEmpty()) {
                continue;
            }
            // At most 9 digits keeps the value within int range: 999,999,999 is below
            // 2,147,483,647.
            if (validate && !value.matches("-?\\d{1,9}")) {
                String message = e.getKey() + " \"" + value + "\" is not a whole number: not taken";
                jutils.StringUtils.showError(e.getValue(), message);
                // Fields stored before this one keep their new values, and the fields after it are
                // not stored.
                throw new IllegalArgumentException(message);
            }
            // Only a value that differs from the saved one counts as a change.
            if (!value.equals(settings.getParam(e.getKey()))) {
                settings.setParam(e.getKey(), value);
                changed = true;
            }
        }
        return changed;
    }
}
