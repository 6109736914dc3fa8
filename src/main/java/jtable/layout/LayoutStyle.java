/*
 * Declares only abstract methods: getters for a table layout's colours, row height, display flags
 * and speed settings, and setters for every colour but the border one and for five of the flags.
 * It has no defaults or state, so each implementer decides where values are kept and whether a set
 * is seen by the next get.
 */
package jtable.layout;

/** The colours and flags of a table layout, read and written through the layout. */
public interface LayoutStyle {

    java.awt.Color getBackground();

    java.awt.Color getForeground();

    java.awt.Color getSelectionBackground();

    java.awt.Color getSelectionForeground();

    java.awt.Color getHeaderBackground();

    java.awt.Color getHeaderForeground();

    java.awt.Color getGridColor();

    java.awt.Color getAlternateBackground();

    java.awt.Color getUpColor();

    java.awt.Color getDownColor();

    java.awt.Color getUnchangedColor();

    java.awt.Color getBidColor();

    java.awt.Color getAskColor();

    java.awt.Color getLastColor();

    java.awt.Color getHighlightColor();

    java.awt.Color getFlashUpColor();

    java.awt.Color getFlashDownColor();

    java.awt.Color getBuyColor();

    java.awt.Color getSellColor();

    java.awt.Color getPositionColor();

    java.awt.Color getOrderColor();

    java.awt.Color getFilledColor();

    java.awt.Color getCancelledColor();

    /**
     * The border colour can only be read through this interface; it has no setter.
     */
    java.awt.Color getBorderColor();

    /**
     * Row height, like the border colour, has no setter here.
     */
    int getRowHeight();

    boolean isGridVisible();

    boolean isAlternateRows();

    /**
     * The three speed queries are separate methods; nothing here ties hasSpeedSettings to
     * isSpeedEnabled or isSpeedDisabled, so check each one on its own.
     */
    boolean hasSpeedSettings();

    feature.roe.SpeedSettings getSpeedSettings();

    boolean isSpeedEnabled();

    boolean isSpeedDisabled();

    boolean isHeaderVisible();

    boolean isTooltipsEnabled();

    boolean isFlashingEnabled();

    feature.roe.SpeedPanelAttributeCollection getSpeedPanelAttributes();

    /**
     * Colour setters follow the getters' order, from background to cancelled.
     */
    void setBackground(java.awt.Color color);

    void setForeground(java.awt.Color color);

    void setSelectionBackground(java.awt.Color color);

    void setSelectionForeground(java.awt.Color color);

    void setHeaderBackground(java.awt.Color color);

    void setHeaderForeground(java.awt.Color color);

    void setGridColor(java.awt.Color color);

    void setAlternateBackground(java.awt.Color color);

    void setUpColor(java.awt.Color color);

    void setDownColor(java.awt.Color color);

    void setUnchangedColor(java.awt.Color color);

    void setBidColor(java.awt.Color color);

    void setAskColor(java.awt.Color color);

    void setLastColor(java.awt.Color color);

    void setHighlightColor(java.awt.Color color);

    void setFlashUpColor(java.awt.Color color);

    void setFlashDownColor(java.awt.Color color);

    void setBuyColor(java.awt.Color color);

    void setSellColor(java.awt.Color color);

    void setPositionColor(java.awt.Color color);

    void setOrderColor(java.awt.Color color);

    void setFilledColor(java.awt.Color color);

    void setCancelledColor(java.awt.Color color);

    /**
     * No setter exists for any speed flag or for the speed settings themselves.
     */
    void setGridVisible(boolean b);

    void setAlternateRows(boolean b);

    void setHeaderVisible(boolean b);

    void setTooltipsEnabled(boolean b);

    void setFlashingEnabled(boolean b);
}
