package jcolumn;

public interface CellContainer {

    default void setBorder(javax.swing.border.Border arg0) {
    }

    default void setText(String arg0) {
    }

    default void setBackground(java.awt.Color arg0) {
    }

    default void setForeground(java.awt.Color arg0) {
    }

    default void setBounds(java.awt.Rectangle arg0) {
    }

    default void doLayout() {
    }

    default void setTickDotState(java.awt.Color arg0, qmor.tickdot.TickDotLocation arg1, qmor.tickdot.TickDotController arg2) {
    }

    default void renderTickDot() {
    }

    default void clear() {
    }

    default javax.swing.JLabel addText(String arg0, trader.common.IconProvider arg1, String arg2) {
        return null;
    }

    default javax.swing.JLabel addText(String arg0, trader.common.IconProvider arg1) {
        return null;
    }

    default javax.swing.JLabel addText(String arg0) {
        return null;
    }

    default javax.swing.JPanel panel() {
        return null;
    }

    default boolean hasCustomFields() {
        return false;
    }

    default boolean hasTickDotState() {
        return false;
    }

    default String getText() {
        return null;
    }

    default int getComponentCount() {
        return 0;
    }

    default java.awt.Component[] getComponents() {
        return null;
    }

    default void addMouseListener(java.awt.event.MouseListener mouseListener) {
    }
}
