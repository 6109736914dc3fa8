/*
 * Shows one instrument's symbol, last price and, optionally, its change in a white label. Values
 * come either directly through setPrice or, after show, from the instrument's market data each
 * time its listener fires. The listener defers showQuote to the Swing event thread. show calls
 * dispose first, so the widget holds at most one subscription and listener at a time. update draws
 * the text: only the symbol while there is no price, otherwise the symbol and a two-decimal price,
 * plus the signed change when enabled and known.
 */
package jclient;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A small display of one instrument's last price, e.g. in a window's footer.
 */
public class PriceWidget {

    private final JLabel label = new JLabel();
    private final boolean showChange;
    private String symbol = "";
    private double last = Double.NaN;
    private double change = Double.NaN;
    private Instrument instrument;
    private MarketDataSubscription subscription;
    /**
     * The listener hands showQuote to invokeLater, so label updates run on the event thread
     * whichever thread notifies. Being one final instance lets dispose remove exactly the listener
     * that show added.
     */
    private final Runnable quoteListener = () -> javax.swing.SwingUtilities.invokeLater(this::showQuote);

    public PriceWidget(boolean showChange) {
        this.showChange = showChange;
        label.setForeground(java.awt.Color.WHITE);
        update();
    }

    public JComponent getComponent() {
        return label;
    }

    /** Shows the instrument's last price and its change. */
    public void setPrice(String symbol, double last, double change) {
        this.symbol = symbol;
        this.last = last;
        this.change = change;
        update();
    }

    /** Shows the instrument's live last price and its change, subscribed through the market data service. */
    public void show(Instrument instrument) {
        // Releases the previous instrument's subscription and listener before the new ones are
        // taken.
        dispose();
        this.instrument = instrument;
        MarketDataService service = ClientContext.getInstance().getMarketDataService();
        subscription = service.subscribe(instrument,
                java.util.Arrays.asList(jclient.record.MarketDataUnit.LAST_PRICE, jclient.record.MarketDataUnit.PREVIOUS_CLOSE));
        instrument.getMarketData().addListener(quoteListener);
        service.startUpdates();
        // Shows the values already held, without waiting for the first update.
        showQuote();
    }

    private void showQuote() {
        if (instrument == null) {
            return;
        }
        double value = instrument.getMarketData().get(jclient.record.MarketDataUnit.LAST_PRICE);
        double close = instrument.getMarketData().get(jclient.record.MarketDataUnit.PREVIOUS_CLOSE);
        // Double.MAX_VALUE marks a missing value and becomes NaN here, so update shows no price or
        // no change. For example, a last of 101.5 and a close of 100 give a change of 1.5.
        setPrice(instrument.getSymbol(), value == Double.MAX_VALUE ? Double.NaN : value,
                value == Double.MAX_VALUE || close == Double.MAX_VALUE ? Double.NaN : value - close);
    }

    private void update() {
        if (Double.isNaN(last)) {
            // With no price, an empty symbol is drawn as a single space rather than empty text.
            label.setText(symbol.isEmpty() ? " " : symbol);
            return;
        }
        String text = symbol + " " + String.format("%.2f", last);
        if (showChange && !Double.isNaN(change)) {
            // The %+ format always prints a sign: 1.5 shows as " +1.50" and -0.25 as " -0.25".
            text += String.format(" %+.2f", change);
        }
        label.setText(text);
    }

    /** Stops showing prices. */
    public void dispose() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
        if (instrument != null) {
            instrument.getMarketData().removeListener(quoteListener);
            instrument = null;
        }
        label.setText(" ");
    }
}
