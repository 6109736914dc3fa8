/*
 * Shows an order entry's low price as a right-aligned table column, and also supplies a matching
 * tooltip and sort value. Every path first checks that the entry is quoted and that its instrument
 * is not empty (or, for painting, not inactive). It then picks a NumberFormatter from the
 * instrument's formatters using the entry's keep-alive preference. formatValue builds the cell
 * text and getTooltip reuses it, adding the formatter's timestamp. getSortValue reads the same
 * market info and scales it by the contract multiplier. getDataUnits reports LOW_PRICE as the only
 * market-data unit the column needs.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import feature.market.MarketInfo;

import jclient.ClientContext;
import jclient.EntryDecorator;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.QuoteRecord;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.RowCell;

import jutils.StringUtils;

public class LowColumn extends VolatilitySensitiveTickerColumn
    implements QuoteRenderingColumn, MarketDataColumn
{
    /**
     * Single-element unit list shared by every instance and returned as is by getDataUnits.
     */
    private static final List<MarketDataUnit> lowPriceUnits =
        unitList( new MarketDataUnit[] { MarketDataUnit.LOW_PRICE } );
    
    @Override public IColumn.CellColoringRule getColoringRule(Object row) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }
    
    LowColumn() {
        super( 21, 1240, ColumnLabels.LOW );
        setAlignment( 4 );
    }
        
    @Override
    public void configure(ClientContext ctx, Layout layout, int version) {
        // The version argument is not forwarded; the constant 21, the same id given to the
        // constructor, is passed instead.
        super.configure( ctx, layout, 21 );
        setName( Language.getString( "Low" ) );
        setTooltip( Language.getString( "Column_Tip_39" ));
    }

    @Override
    protected final String formatValue(OrderEntry entry,
        boolean isLeft, boolean referLeft )
    {
        Instrument instrument = entry.getInstrument();
        TopView topView = entry.getTopView();

        // A null result means the cell shows no text: the entry is unquoted, the instrument is
        // empty, or the top view is not displayable.
        if ( !isQuoted( entry ) || Instrument.isEmpty( instrument )
            || !isDisplayable( entry, topView )) return null;

        KeepAlivePreference delayPref = getKeepAlivePreference( entry );
        NumberFormatter formatter =
            instrument.getFormatters().forPreference( delayPref );
        // isLeft can only be narrowed here, never widened. A caller value of true stays true only
        // when the formatter is delayed, so true with a non-delayed formatter becomes false, and
        // false always stays false.
        if ( isLeft ) {
            isLeft = formatter.isDelayed();
        }
        // The price attributes come from market info fetched with the same top view and keep-alive
        // preference that chose the formatter, so the text and its attributes describe one data
        // set.
        return super.formatPrice(
            entry, topView, isLeft,
            referLeft, formatter.hasValue(),
            formatter.getPrecision(), instrument.getMarketData().getInfo(
                topView, delayPref ).getPriceAttributes() );
    }    
    
    @Override
    public void prepareRenderer(RowCell rowCell, Object value,
            Component component, boolean isSelected, boolean cellHasFocus)
    {   
        // The base renderer runs first, so the market-data painter and the entry decorator below
        // apply their settings on top of it.
        super.prepareRenderer( rowCell, value, component,
            isSelected, cellHasFocus );
        
        OrderEntry entry = (OrderEntry) value;
        Instrument instrument = entry.getInstrument();

        // Unquoted entries and inactive instruments keep only the base rendering.
        if ( !isQuoted( entry ) || Instrument.isInactive( instrument ) ) return;

        instrument.getMarketData().getPainter( getKeepAlivePreference( value )).paint( component );
        EntryDecorator.decorateCell( entry, component );
    }
    
    @Override
    protected String getTooltip(OrderEntry entry)
    {
        String ret = null;
        Instrument instrument = entry.getInstrument();
        // Returns null, meaning no tooltip, for unquoted entries or empty instruments.
        if ( !isQuoted( entry ) || Instrument.isEmpty( instrument ) ) return ret;
        NumberFormatter formatter =
            instrument.getFormatters().forPreference(
                getKeepAlivePreference( entry ));
        if ( formatter.hasValue() ) {
            StringBuffer tip = new StringBuffer();
            boolean showValue =
                getContext().getSettings().getTooltipSettings().isValueShown();
            if ( showValue ) {
                // The item type's volatility flag is passed as isLeft and the formatter's delay
                // flag as referLeft; an empty result adds nothing.
                String value =
                    formatValue(
                        entry, instrument.getItemType().hasVolatility(), formatter.isDelayed());
                if (StringUtils.hasText( value )) {
                    tip.append( value );
                }
            }
            boolean showTime =
                getContext().getSettings().getTooltipSettings().isTimeShown();
            if ( showTime ) {
                if ( formatter.getTimestamp() != null ) {
                    // The separator is added only when value text already precedes the time. A
                    // value of "1.25" with a timestamp gives "1.25 - " followed by the time, while
                    // a timestamp alone gets no separator.
                    if (( tip.length() > 0 )) {
                        tip.append( " - " );
                    }
                    tip.append( formatter.getTimestamp().format());
                }
            }
            // An empty buffer yields null rather than an empty string.
            if ( tip.length() > 0 ) {
                ret = tip.toString();
            }
        }
        return ret;
    }
    /**
     * Does nothing for quote records.
     */
    @Override
    public void decorate(QuoteRecord mobileQuote, Component component,
            Instrument quoted, TopView topView)
    {
    }

    @Override
    public double getSortValue(OrderEntry entry)
    {
        Instrument instrument = entry.getInstrument();
        // Unquoted entries and empty instruments sort as Double.MAX_VALUE, which puts them after
        // every valid price in ascending order.
        if ( !isQuoted( entry  ) || Instrument.isEmpty( instrument )) {
            return Double.MAX_VALUE;
        }
        MarketInfo mkInfo =
          instrument.getMarketData().getInfo(
            entry.getTopView(), getKeepAlivePreference( entry ));
        double price = mkInfo.getPriceValue();
        // A valid price is scaled by the contract multiplier, so a low of 1.5 with a multiplier of
        // 100 sorts as 150.
        if ( NumberFormatter.isValidPrice( price )) {
           return price * instrument.getContract().getPriceMultiplier();
        }
        return Double.MAX_VALUE;
    }

    @Override
    public List<MarketDataUnit> getDataUnits() {
        return lowPriceUnits;
    } 
}
