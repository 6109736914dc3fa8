/*
 * A column that shows historical volatility from the row's MarketRecord and requests the
 * HISTORICAL_VOLATILITY unit and generic tick. Which volatility is shown depends on the volatility
 * settings held in the context. isHistoricalFlag reads their historical flag, and the two setters
 * change their VolType, so the change reaches everything that reads those settings. Rows without a
 * record show null and report Double.MAX_VALUE as their volatility value.
 */
package jcolumn;

import java.util.List;

import generictick.GenericTick;
import generictick.GenericTickTypes;

import jclient.ClientContext;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;
import jclient.record.MarketRecord;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jfix.VolType;

import trader.common.tag.Labels;

public class HistoricalVolatilityColumn extends SnapshotSortableTickerColumn implements CloseSource, VolatilityToggle, DynamicColorable {

    private static final List<MarketDataUnit> marketDataUnits =
            getUnits(new MarketDataUnit[]{
                    MarketDataUnit.HISTORICAL_VOLATILITY

            });

    public HistoricalVolatilityColumn() {
        // Registered under both the ticker and the implied column kinds.
        super(58, 1305, new ColumnType[]{ColumnKind.TICKER, ColumnKind.IMPLIED});
        setAlignment(4);
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        // The id passed up is always 58, whatever columnId is given.
        super.drawCell(context, layout, 58);
        setTitle(Labels.HIST_VOL_TITLE.getText());
        setFooter(Labels.HIST_VOL_FOOTER.getText());
        setTooltip(Labels.HIST_VOL_TIP.getText());
    }

    @Override
    public final Object getCellValue(OrderEntry row) {
       MarketRecord record = getRecord(row);
        if (record == null) {
            return null;
        }
        // The text depends on the historical flag as it stands at the moment of the call, so
        // toggling the settings changes what is shown on the next read.
        return record.getVolatilityText(getContext().getSettings().getVolatilitySettings().isHistorical());
    }

    @Override
    public GenericTick[] getGenericTicks() {
        return new GenericTick[]{GenericTickTypes.HISTORICAL_VOLATILITY};
    }

    @Override
    public boolean isHistoricalFlag() {
        return getContext().getSettings().getVolatilitySettings().isHistorical();
    }

    @Override
    public void setStandardVolType() {
        getContext().getSettings().getVolatilitySettings().setVolType(VolType.STANDARD);
    }

    @Override
    public void setExponentialVolType() {
        getContext().getSettings().getVolatilitySettings().setVolType(VolType.EXPONENTIAL);
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }

    @Override
    public double getVolatilityValue(OrderEntry row) {
         MarketRecord record = getRecord(row);
        if (record == null) {
            return Double.MAX_VALUE;
        }
        // The raw number, whereas getCellValue returns formatted text.
        return record.getVolatility();
    }
}
