/*
 * Supplies the table column that shows the ask quote for quoted order rows. Display text comes
 * from the yield text when the instrument spec has a yield; otherwise it comes from the
 * superclass, or from the RV label when the formatter shows RV and a price exists. Rendering adds
 * the quote's tick dot and the price font style on top of the base rendering. The static
 * applyColoring sets colors from the formatter state, keyword alerts and the previous-to-current
 * price move, and colorComponent calls it. Double.MAX_VALUE marks a missing price in quotes,
 * getPriceValue and getSortKey.
 */
package jcolumn;

import feature.customspread.CustomSpreadPriceColumn;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import jclient.Instrument;
import jclient.KeywordValueList;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.PriceFontStyler;
import jclient.QuotedOrderEntry;
import jclient.TopView;
import jclient.record.CellBackground;
import jclient.record.InstrumentLanguage;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.QuoteSnapshot;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.RowCell;

import jfix.ItemType;

import jutils.ColorPalette;
import jutils.StringUtils;

import optionmodel.VolatilityPriceMethod;

import qmor.tickdot.TickDotLocation;

import trader.common.tag.Labels;

/**
 * 卖价的列
 * 
 */
public class AskPriceColumn extends VolatilitySensitiveTickerColumn implements QuotePriceColumn, AskSideColumn, CustomSpreadPriceColumn {
	
	@Override
	public IColumn.CellColoringRule getCellColoringRule(Object value) {
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}
	
	/**
	 * Delegates to the protected constructor with this column's fixed ids and the market-data
	 * table key; subclasses pass their own ids through that constructor.
	 */
	public AskPriceColumn() {
		this(5,1150, TableKeys.MARKET_DATA);
	}
	protected AskPriceColumn(int localId,int serverId,LocalizedKey tableId) {
		super(localId, serverId,tableId);
		setAlignment(4);
		setHeaderText(Language.get("Ask_Price"));
		setTooltipText(Language.get("Column_Tip_8"));	
		setFlags(0x43);
	}	
	
	private static final List<MarketDataUnit> askPriceUnits=toUnitList(new MarketDataUnit[]{MarketDataUnit.ASK_PRICE});
	@Override
	public jtable.basic.CellDecorator getTickDotPainter() {return tickDot!=null?tickDot:(tickDot=new qmor.tickdot.TickDotPainter(TickDotLocation.RIGHT));}
	private transient qmor.tickdot.TickDotPainter tickDot;

	/**
	 * A null item type gives false, so the column is enabled only for types that report an ask
	 * side.
	 */
	@Override
	public boolean isEnabledFor(ItemType itemType) {return itemType!=null&&itemType.hasAskSide();}

	/**
	 * Entries that are not QuotedOrderEntry yield null. Quoted entries delegate to
	 * formatColumnValue with this column, the instrument and the entry's top view.
	 */
	@Override
	protected String formatValue(OrderEntry orderRecord,boolean isCell,boolean forInput) {
		Instrument instrument = orderRecord.getInstrument();
		if (!(orderRecord instanceof QuotedOrderEntry)){
			return null;
		}
		QuotedOrderEntry _oer_ = ((QuotedOrderEntry)orderRecord);
		return _oer_.formatColumnValue(this, isCell, forInput, instrument, orderRecord.getTopView());
	}
	@Override
	public void renderCell(RowCell cell, Object value, Component comp,
			boolean isSelected, boolean isExpanded) {

		// Base rendering always runs, and only quoted orders get the tick dot and price font
		// applied after it.
		super.renderCell(cell, value, comp, isSelected, isExpanded);
		OrderEntry order = (OrderEntry) value;
		Instrument instrument = order.getInstrument();

		if (isQuoted(order)) {

			// Instruments without quotes keep just the base rendering, with no tick dot or font
			// styling.
			if (Instrument.hasNoQuotes(instrument)) {

				return;
			}

			// paint tick dots, if applicable
			instrument.getMarketData().getQuote(order.getTopView(),getKeepAlivePreference(order)).paintTickDot(comp);
			
			// apply the price font style for the order
			PriceFontStyler.apply(order, comp);
		}
	}
	/**
	 * Returns null when the order is not quoted or the instrument has no prices. Non-empty yield
	 * text wins over every fallback below.
	 */
	@Override
	protected String getDisplayText(OrderEntry orderRecord) {
		String displayText = null;
		Instrument instrument = orderRecord.getInstrument();
		if (isQuoted(orderRecord)){
			
			if (!Instrument.hasNoPrices(instrument))
			{
					
				// yield text, if available, overwrites the display text
				NumberFormatter nf = instrument.getDisplaySettings().getFormatter(getKeepAlivePreference(orderRecord));
		
				if (instrument.getSpec().hasYield()) {
					displayText = YieldAskColumn.buildCellText(orderRecord, nf);
				}
		    
				// place holder in case no value found
				if (StringUtils.isEmpty(displayText)){
					// MAX_VALUE means no current ask, so the superclass text is used. Otherwise
					// showsRv selects the RV label: a price of 101.5 with showsRv gives the RV
					// label's text, and without showsRv gives the superclass text.
					double Price = instrument.getMarketData().getQuote(orderRecord.getTopView(),getKeepAlivePreference(orderRecord)).getPrice();
					if (Price == Double.MAX_VALUE)
					{
						displayText = super.getDisplayText(orderRecord);
					}
					else if (nf.showsRv())
					{
						displayText = Labels.RV.getText();
					}
					else
					{
						displayText = super.getDisplayText(orderRecord);
					}
				}
			}
		}
		return displayText;
	}

	@Override
	public void colorComponent(QuoteSnapshot snapshot,Component comp,Instrument instrument,TopView viewMode) {

        // Uses this column's layout and the snapshot's keep-alive preference to pick the formatter
        // and quote.
        applyColoring(comp, instrument, this.layout, viewMode, snapshot.getKeepAlivePreference());
	}
	
    /**
     * Quoteless instruments return with the component untouched. An inactive formatter sets only
     * the inactive foreground. Otherwise the first matching branch wins: an enabled, unsatisfied
     * keyword list gives an alert background with red text; then stale, then suspended.
     * Indicative, RV and untradable apply only when a current price exists.
     */
    public static void applyColoring(Component comp, Instrument instrument, Layout layout, TopView viewMode, KeepAlivePreference nfCode) {
        /*
         * set the cell's color and foreground color
         */
    	if(Instrument.hasNoQuotes(instrument)){
    		return;
    	}
        NumberFormatter nf = instrument.getDisplaySettings().getFormatter(nfCode);
    	feature.market.PriceQuote instrumentMarketData=instrument.getMarketData().getQuote(viewMode, nfCode);

        if (!nf.isActive())
        {
            comp.setForeground(ColorPalette.INACTIVE_FOREGROUND);
        }
        else
        {
            KeywordValueList delayedActions = instrument.getKeywordValues();      
            if (delayedActions != null && delayedActions.isEnabled() && !delayedActions.isSatisfied()) {
                comp.setBackground(ColorPalette.ALERT_BACKGROUND);
                comp.setForeground(Color.red);
            }

            else if (nf.isStale()){
            	applyForeground(comp,ColorPalette.STALE_FOREGROUND);
            } else if (nf.isSuspended()) {
            	applyForeground(comp,layout.getSuspendedForeground());
            	applyBackground(comp,layout.getSuspendedBackground());

            } else if ((instrumentMarketData.getPrice() != Double.MAX_VALUE)
                        && (nf.isIndicative())) {
            	applyForeground(comp,layout.getIndicativeForeground());
            	applyBackground(comp,layout.getIndicativeBackground());

            } else if((instrumentMarketData.getPrice() != Double.MAX_VALUE)
                        && (nf.showsRv())) {
            	applyForeground(comp,layout.getRvForeground());
            	applyBackground(comp,layout.getRvBackground());

            } else if((instrumentMarketData.getPrice() != Double.MAX_VALUE)
                        && (!nf.isTradable())) {
            	applyForeground(comp,layout.getUntradableForeground());
            	applyBackground(comp,layout.getUntradableBackground());

            } else if( (instrumentMarketData.getPreviousPrice()!= Double.MAX_VALUE)
                    && (instrumentMarketData.getPreviousPrice() != instrumentMarketData.getPrice()) ){

                if(instrumentMarketData.getPrice() != Double.MAX_VALUE ){
                    if( (instrumentMarketData.getPrice() > instrumentMarketData.getPreviousPrice()) ){
                    	applyForeground(comp,layout.getRisingForeground());
                    	applyBackground(comp,layout.getRisingBackground());
                    }else{
                    	applyForeground(comp,layout.getFallingForeground());
                    	applyBackground(comp,layout.getFallingBackground());
                    }
                }else{
                	applyForeground(comp,layout.getFallingForeground());
                	applyBackground(comp,layout.getFallingBackground());

                }
            }
        }

        /*
         * set the cell's background color if enabled
         */
        char c=instrument.getDisplaySettings().isBackgroundEnabled()?'\001':'\0';
        if(c !='\001')
            return;

        CellBackground bgColor = instrument.getDisplaySettings().getBackground();

        if (bgColor.isSet()) {
            comp.setBackground((bgColor.isAlert()) ? (Color.red) : layout.getHighlightBackground());
        }
    }

	@Override
	protected VolatilityPriceMethod getPriceMethod() {return VolatilityPriceMethod.ASK;}

	/**
	 * Non-quoted entries report MAX_VALUE, the same no-price marker used for quotes.
	 */
	@Override
	public double getPriceValue(OrderEntry er) { return er instanceof QuotedOrderEntry ? ((QuotedOrderEntry)er).getAskPrice() : Double.MAX_VALUE;}
	@Override
	public List<MarketDataUnit> getMarketDataUnits() {return askPriceUnits;}

	/**
	 * Instruments without prices, or with a non-sortable spec, get MAX_VALUE so they compare above
	 * every priced row.
	 */
	@Override
	public double getSortKey(OrderEntry orderRecord,InstrumentLanguage instrumentLanguage) {
		Instrument instrument = orderRecord.getInstrument();
		if (Instrument.hasNoPrices(instrument)){
			return Double.MAX_VALUE; // greater than any other number
		}
		return  instrument.getSpec().isSortable() ? super.getSortKey(orderRecord,instrumentLanguage):Double.MAX_VALUE;
	}

}
