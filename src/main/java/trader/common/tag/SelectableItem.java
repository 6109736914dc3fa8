package trader.common.tag;

/** An item the user can select. */
public interface SelectableItem {
    void setSelected(boolean selected);
}
