package veldaren.wintab;

/**
 * A tab that can be made the selected one of its window.
 */
public interface SelectableTab extends Tab {

    void setSelected(boolean selected);

    boolean isSelected();
}
