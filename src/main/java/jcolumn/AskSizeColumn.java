/*
 * Supplies the ask-side size column for quoted order rows. It feeds the ask size text, update
 * type, value and amount into the base size column's hooks, and it registers only the ask-size
 * market data unit. Header and tooltip are assigned in configure.
 */
package jcolumn;

import feature.market.ISizeDisplay;

import java.util.List;

import jclient.ClientContext;
import jclient.OrderEntry;
import jclient.QuotedOrderEntry;
import jclient.record.MarketDataUnit;

import ji18n.Language;

import jfix.ItemType;

import jtable.basic.IColumn;

import trader.common.tag.Labels;

class AskSizeColumn extends BaseSizeColumn implements AskSideColumn {

	private static final List<MarketDataUnit> askSizeUnits=toUnitList(new MarketDataUnit[]{MarketDataUnit.ASK_SIZE});

	@Override
	protected ISizeDisplay.UpdateType getUpdateType(feature.market.SizeQuote m) {return m.getAskUpdateType();}
	@Override
	protected String getSizeText(feature.market.SizeQuote m) {return m.getAskSizeText();}
	
	@Override
	public IColumn.CellColoringRule getCellColoringRule(Object value) {
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}
	
	/**
	 * Header and tooltip are assigned in configure rather than here.
	 */
	AskSizeColumn() {
		super(6,1160, TableKeys.MARKET_DATA);

		setFlags(0x43);
	}
	/**
	 * Passes 6 to the superclass whatever colType is supplied.
	 */
	@Override
	public void configure(ClientContext clientContext, Layout layout1, int colType) {
		super.configure(clientContext, layout1,6);
		setHeaderText(Labels.ASK_SIZE.getText());
		setTooltipText(Language.get("Column_Tip_9"));
	}

	/**
	 * Non-quoted entries give null here, while getSizeAmount gives MAX_VALUE for them. The method
	 * is final, so subclasses cannot change the value source.
	 */
	@Override
	public final Object getSizeValue(OrderEntry orderRecord) {return orderRecord instanceof QuotedOrderEntry ? ((QuotedOrderEntry)orderRecord).getAskSize() : null;}
	@Override
	public boolean isEnabledFor(ItemType itemType) {
		return itemType!=null&&itemType.hasAskSide();
	}
	
	@Override
	protected double getSizeAmount(OrderEntry er) { return er instanceof QuotedOrderEntry ? ((QuotedOrderEntry)er).getAskSizeAmount(): Double.MAX_VALUE;}
	@Override
	public List<MarketDataUnit> getMarketDataUnits() {return askSizeUnits;}
}
