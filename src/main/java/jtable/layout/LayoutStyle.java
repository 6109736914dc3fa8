package jtable.layout;

public interface LayoutStyle {

    default java.awt.Color getBackground() {
        return null;
    }

    default java.awt.Color getForeground() {
        return null;
    }

    default java.awt.Color getSelectionBackground() {
        return null;
    }

    default java.awt.Color getSelectionForeground() {
        return null;
    }

    default java.awt.Color getHeaderBackground() {
        return null;
    }

    default java.awt.Color getHeaderForeground() {
        return null;
    }

    default java.awt.Color getGridColor() {
        return null;
    }

    default java.awt.Color getAlternateBackground() {
        return null;
    }

    default java.awt.Color getUpColor() {
        return null;
    }

    default java.awt.Color getDownColor() {
        return null;
    }

    default java.awt.Color getUnchangedColor() {
        return null;
    }

    default java.awt.Color getBidColor() {
        return null;
    }

    default java.awt.Color getAskColor() {
        return null;
    }

    default java.awt.Color getLastColor() {
        return null;
    }

    default java.awt.Color getHighlightColor() {
        return null;
    }

    default java.awt.Color getFlashUpColor() {
        return null;
    }

    default java.awt.Color getFlashDownColor() {
        return null;
    }

    default java.awt.Color getBuyColor() {
        return null;
    }

    default java.awt.Color getSellColor() {
        return null;
    }

    default java.awt.Color getPositionColor() {
        return null;
    }

    default java.awt.Color getOrderColor() {
        return null;
    }

    default java.awt.Color getFilledColor() {
        return null;
    }

    default java.awt.Color getCancelledColor() {
        return null;
    }

    default java.awt.Color getBorderColor() {
        return null;
    }

    default int getRowHeight() {
        return 0;
    }

    default boolean isGridVisible() {
        return false;
    }

    default boolean isAlternateRows() {
        return false;
    }

    default boolean hasSpeedSettings() {
        return false;
    }

    default feature.roe.SpeedSettings getSpeedSettings() {
        return null;
    }

    default boolean isSpeedEnabled() {
        return false;
    }

    default boolean isSpeedDisabled() {
        return false;
    }

    default boolean isHeaderVisible() {
        return false;
    }

    default boolean isTooltipsEnabled() {
        return false;
    }

    default boolean isFlashingEnabled() {
        return false;
    }

    default feature.roe.SpeedPanelAttributeCollection getSpeedPanelAttributes() {
        return null;
    }

    default void setBackground(java.awt.Color color) {
    }

    default void setForeground(java.awt.Color color) {
    }

    default void setSelectionBackground(java.awt.Color color) {
    }

    default void setSelectionForeground(java.awt.Color color) {
    }

    default void setHeaderBackground(java.awt.Color color) {
    }

    default void setHeaderForeground(java.awt.Color color) {
    }

    default void setGridColor(java.awt.Color color) {
    }

    default void setAlternateBackground(java.awt.Color color) {
    }

    default void setUpColor(java.awt.Color color) {
    }

    default void setDownColor(java.awt.Color color) {
    }

    default void setUnchangedColor(java.awt.Color color) {
    }

    default void setBidColor(java.awt.Color color) {
    }

    default void setAskColor(java.awt.Color color) {
    }

    default void setLastColor(java.awt.Color color) {
    }

    default void setHighlightColor(java.awt.Color color) {
    }

    default void setFlashUpColor(java.awt.Color color) {
    }

    default void setFlashDownColor(java.awt.Color color) {
    }

    default void setBuyColor(java.awt.Color color) {
    }

    default void setSellColor(java.awt.Color color) {
    }

    default void setPositionColor(java.awt.Color color) {
    }

    default void setOrderColor(java.awt.Color color) {
    }

    default void setFilledColor(java.awt.Color color) {
    }

    default void setCancelledColor(java.awt.Color color) {
    }

    default void setGridVisible(boolean b) {
    }

    default void setAlternateRows(boolean b) {
    }

    default void setHeaderVisible(boolean b) {
    }

    default void setTooltipsEnabled(boolean b) {
    }

    default void setFlashingEnabled(boolean b) {
    }
}
