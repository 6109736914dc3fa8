/*
 * Price-selection callback that turns a price picked on the chart into an order for a fixed
 * instrument and side. priceSelected rounds the price with the instrument's rounder when there is
 * one, calls ChartHotkeyHandler.prepareOrder, and then createOrder with the stored action and
 * selections. startPrice and lineColor look up the owner's chart on each call and return the
 * instrument's last price and the color scheme's color for the stored setting.
 */
package charts.hotkey;

import java.awt.Color;
import java.util.logging.Level;

import jclient.Instrument;

import chart.settings.AdjustableChartColor;

import jhotkey.CreateOrderAction;
import jhotkey.HotkeyException;
import jhotkey.selection.Selection;

import jutils.ChartLogWriter;
import jutils.DebugLog;
import jutils.StringUtils;

import trader.common.chart.PriceSelectionListener;

/**
 * Callback that creates an order at the selected price
 */
class ChartOrderHotkeyListener implements PriceSelectionListener {

    final ChartHotkeyHandler owner;
    final Instrument chartItem;
    final char orderSide;
    final CreateOrderAction orderAction;
    final Selection[]  selections;
    final AdjustableChartColor colorSetting;

    ChartOrderHotkeyListener(ChartHotkeyHandler owner, Instrument chartItem, char orderSide, CreateOrderAction orderAction, Selection[] selections, AdjustableChartColor colorSetting){
        this.owner = owner;
        this.chartItem = chartItem;
        this.orderSide = orderSide;
        this.orderAction = orderAction;
        this.selections = selections;
        this.colorSetting = colorSetting;
    }

    @Override
    public void priceSelected(double gridPrice) {
        // Without a rounder the raw grid price is used unchanged.
        if ( chartItem.getPriceRounder() != null ){
            gridPrice = chartItem.getPriceRounder().round( gridPrice, chartItem.getRoundingContext() );
        }

        // The order is prepared with the rounded price and side before createOrder is called.
        ChartHotkeyHandler.prepareOrder( chartItem, gridPrice, orderSide );
        try {
            ChartHotkeyHandler.createOrder( owner, orderAction, selections );
        } catch (HotkeyException ex) {
            // A failed creation is written both to the TRADER debug area at WARNING and to the
            // general log, and is not rethrown, so the caller gets no signal of it.
            String message = "Error creating order with hotkey";
            DebugLog.log( ChartLogWriter.DebugArea.TRADER, Level.WARNING, message, orderAction, selections, ex );
            StringUtils.logException( message, ex );
        }
    }

    @Override
    public double startPrice() {
        return ChartHotkeyHandler.chartOf(owner).getPriceSource().lastPrice(chartItem.getKey());
    }

    @Override
    public Instrument instrument() {
        return chartItem;
    }

    @Override
    public Color lineColor() {
        return ChartHotkeyHandler.chartOf(owner).getColorScheme().colorFor(colorSetting);
    }

}
