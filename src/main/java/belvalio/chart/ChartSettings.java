package belvalio.chart;

import java.util.Objects;

import belvalio.AbstractContent;

import jclient.Instrument;

import jfix.ItemType;

/**
 * The saved settings of a chart in a window: the charted instrument (symbol and exchange).
 */
public class ChartSettings extends AbstractContent {

    private String m_symbol;
    private String m_exchange;

    public ChartSettings() {
    }

    public ChartSettings(String symbol, String exchange) {
        m_symbol = symbol;
        m_exchange = exchange;
    }

    /** The value of the setting; INSTRUMENT gives the charted instrument, or Instrument.EMPTY when none. */
    @SuppressWarnings("unchecked")
    public <T> T get(ChartSettingKey key) {
        if (key == ChartSettingKey.INSTRUMENT) {
            // Built anew on each call as a USD stock on the saved exchange, which may be null.
            return (T) (m_symbol == null ? Instrument.EMPTY : new Instrument(m_symbol, ItemType.STOCK, m_exchange, "USD"));
        }
        return null;
    }

    public String getSymbol() {
        return m_symbol;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when symbol and exchange both match, nulls included; nothing of the base content
        // is compared.
        return o instanceof ChartSettings && Objects.equals(m_symbol, ((ChartSettings) o).m_symbol)
                && Objects.equals(m_exchange, ((ChartSettings) o).m_exchange);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_symbol, m_exchange);
    }
}
