package jcolumn;

public interface RowContext {

    default boolean isGrouped() {
        return false;
    }

    default jclient.Instrument getItem() {
        return null;
    }

    default jclient.Instrument getContract() {
        return null;
    }

    default jclient.Order getOrder() {
        return null;
    }

    default boolean isPopup() {
        return false;
    }

    default jclient.TopView getTopView() {
        return null;
    }

    default boolean isExpanded() {
        return false;
    }

    default boolean isSummary() {
        return false;
    }

    default boolean hasTickDotState() {
        return false;
    }

    default boolean hasCustomFields() {
        return false;
    }
}
