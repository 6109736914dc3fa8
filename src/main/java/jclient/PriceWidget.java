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

    private void update() {
        if (Double.isNaN(last)) {
            label.setText(symbol.isEmpty() ? " " : symbol);
            return;
        }
        String text = symbol + " " + String.format("%.2f", last);
        if (showChange && !Double.isNaN(change)) {
            text += String.format(" %+.2f", change);
        }
        label.setText(text);
    }

    /** Stops showing prices. */
    public void dispose() {
        label.setText(" ");
    }
}
