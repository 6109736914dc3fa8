/*
 * Three checks that pin behaviour on the columns' paths: setting a layout style's highlight colour
 * leaves its ask colour as it was, the option model colour differs between the bands below the
 * bid, between bid and mid, and above the ask, and the underlying implied volatility column
 * computes its metric from the daily or annual setting.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import jclient.Instrument;
import jclient.OptionEntry;
import jclient.record.MarketDataUnit;
import jclient.record.KeepAlivePreference;

import jfix.ItemType;

import jtable.layout.LayoutStyle;

import org.junit.Test;

/**
 * The faults seen on the columns' paths stay mended.
 */
public class SuspectsTest {

    @Test
    public void highlightColourIsWrittenAsTheHighlightNotTheAsk() {
        Layout layout = new Layout("Quotes");
        LayoutStyle style = layout.getStyle();
        Color ask = style.getAskColor();
        // The ask colour is read before the highlight is set, so the last assertion shows
        // setHighlightColor leaves it unchanged.
        style.setHighlightColor(Color.MAGENTA);
        assertEquals(Color.MAGENTA, style.getHighlightColor());
        assertEquals(ask, style.getAskColor());
    }

    @Test
    public void optionModelHuesRiseFromBelowTheBidToAboveTheAsk() {
        Instrument option = new Instrument("IBM 270115C170", ItemType.OPTION, "SMART", "USD");
        // Bid 9.8 and ask 10.0 give a mid of 9.9; 9.76 lies below the bid, 9.85 between bid and
        // mid, and 10.5 above the ask.
        option.getMarketData().update(MarketDataUnit.BID_PRICE, 9.8);
        option.getMarketData().update(MarketDataUnit.ASK_PRICE, 10.0);
        // The same view and preference go into every call, so only the value differs between the
        // colours compared.
        KeepAlivePreference pref = KeepAlivePreference.AS_IS;
        Color belowBid = OptionModelColumn.getModelColor(option, 9.76, jclient.TopView.REGULAR, pref);
        Color atMid = OptionModelColumn.getModelColor(option, 9.9, jclient.TopView.REGULAR, pref);
        Color aboveAsk = OptionModelColumn.getModelColor(option, 10.5, jclient.TopView.REGULAR, pref);
        assertNotEquals(belowBid, atMid);
        assertNotEquals(atMid, aboveAsk);
        // a value just under the mid falls in the bid-to-mid interval, not the first one
        Color underMid = OptionModelColumn.getModelColor(option, 9.85, jclient.TopView.REGULAR, pref);
        assertNotEquals(belowBid, underMid);
    }

    @Test
    public void underlyingImpliedVolatilityMetricUsesTheAnnualSettingLikeItsValue() {
        UnderlyingOptionImpliedVolatilityColumn column = new UnderlyingOptionImpliedVolatilityColumn();
        Instrument option = new Instrument("IBM 270115C170", ItemType.OPTION, "SMART", "USD");
        option.getMarketData().update(MarketDataUnit.OPTION_IMPLIED_VOLATILITY, 0.25);
        OptionEntry row = new OptionEntry(option);
        // selectDaily changes the column's setting, so the finally block switches back to annual
        // even when an assertion fails.
        column.selectDaily();
        try {
            // The daily figure is the annual one divided by the square root of 252: 0.25 / √252 ≈
            // 0.01575; the formatted value ends in a percent sign.
            assertEquals(0.25 / Math.sqrt(252), column.computeMetric(row), 1e-9);
            assertTrue(String.valueOf(column.getValue(row)).endsWith("%"));
        } finally {
            column.selectAnnual();
        }
        assertEquals(0.25, column.computeMetric(row), 1e-9);
    }
}
