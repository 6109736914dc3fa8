package jtable.basic;

/**
 * A column as the column chooser lists it: its header, whether it must be shown, and whether it is.
 */
public class TableColumnInfo {

    private final String headerText;
    /**
     * Fixed at creation; only shown changes.
     */
    private final boolean required;
    private boolean shown;

    public TableColumnInfo(String headerText, boolean required, boolean shown) {
        this.headerText = headerText;
        this.required = required;
        this.shown = shown;
    }

    public String getHeaderText() {
        return headerText;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean shown() {
        return shown;
    }

    /**
     * Accepts false even for a required column; callers keep required columns shown.
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
