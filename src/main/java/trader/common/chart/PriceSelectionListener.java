package trader.common.chart;

import java.awt.Color;

import jclient.Instrument;

/**
 * Told the price the user picks on a chart; the chart shows a line in its colour from the start
 * price until then.
 */
public interface PriceSelectionListener {
    /**
     * Called with the price the user picked on the chart.
     */
    void priceSelected(double price);

    double startPrice();

    Instrument instrument();

    Color lineColor();
}
