package feature.selector.menu;

public interface SelectionListener {

    default void onCancel() {
    }

    default void onOK() {
    }
}
