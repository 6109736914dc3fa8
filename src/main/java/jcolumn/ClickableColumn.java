package jcolumn;

public interface ClickableColumn {

    default void onHeaderClick() {
    }
}
