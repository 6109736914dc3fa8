package jclient;

/**
 * Makes the price widgets of windows.
 */
public class PriceWidgetFactory {

    /**
     * @param showChange whether the widget shows the price change too
     * @param compact whether the widget uses a smaller font
     */
    public PriceWidget createPriceWidget(boolean showChange, boolean compact) {
        PriceWidget widget = new PriceWidget(showChange);
        if (compact) {
            // Only the compact widget gets a new font; otherwise the label keeps its default font.
            widget.getComponent().setFont(trader.common.ComponentUtil.createFont(-1));
        }
        return widget;
    }
}
