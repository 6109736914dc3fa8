/*
 * Plain holder of a grid cell's editing state with no logic of its own: each setter stores what it
 * is given and each getter returns it unchanged. The value and its display text are set together
 * in one call, as are the choices and their title, so neither pair is changed half-way. A new cell
 * starts active, left-aligned and not auto-sized.
 */
package veldaren;

import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * What a grid cell shows and edits: its value and display text, the choices offered, whether it is
 * active, and how its text is laid out.
 */
public class CellEditor {

    private Object value;
    private String displayText;
    private Vector<String> choices;
    private String choicesTitle;
    private boolean active = true;
    /**
     * Holds a SwingConstants value; setAlignment stores any int without checking it.
     */
    private int alignment = SwingConstants.LEFT;
    private boolean autoSize;

    public void setValue(Object value, String displayText) {
        this.value = value;
        this.displayText = displayText;
    }

    public Object getValue() {
        return value;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setChoices(Vector<String> choices, String title) {
        this.choices = choices;
        this.choicesTitle = title;
    }

    public Vector<String> getChoices() {
        return choices;
    }

    public String getChoicesTitle() {
        return choicesTitle;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }
}
