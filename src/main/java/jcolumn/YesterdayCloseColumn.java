/*
 * Shows the previous day's closing price for an entry's instrument, formatted with that
 * instrument's format, and exposes the raw close as a number. getTitle, getTip and isEnabled
 * return yesterdayHelper's answers, not the m_title and m_tip set in initialize.
 */
package jcolumn;

import javax.swing.SwingConstants;

import feature.selector.SelectorType;
import feature.selector.SelectorTypes;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;

import trader.common.tag.Labels;

class YesterdayCloseColumn extends TickerColumn implements YesterdayDataColumn, DelayedCellColoring {
	YesterdayCloseColumn() {
		super(574, 4007, ColumnGroup.MARKET_DATA);
	}

    @Override
    public void initialize(ClientContext client_, Layout layout_, int colId_) {
		// colId_ is ignored; this column always registers as 574.
		super.initialize(client_, layout_, 574);
		m_title = Labels.YESTERDAY_CLOSE_TITLE.text();
		m_tip = Labels.YESTERDAY_CLOSE_TIP.text();
		m_alignment = SwingConstants.RIGHT;
		
	}
    
    @Override
    public Object getValue(OrderEntry entry_) {
    	Instrument instrument = entry_.getInstrument();
    	// With no instrument there is nothing to format, so the cell stays empty.
    	if (Instrument.isMissing( instrument)) {
    		return null;
    	}
    	return instrument.getPreviousDay().formatClose( instrument.getFormat() );
	}

    @Override
	public SelectorType getSelectorType() {
		return SelectorTypes.YESTERDAY;
	}
	
	@Override
	public double getNumericValue( OrderEntry entry_) {
        // A missing instrument and the sentinel both give 0, so no data reads the same as a close
        // of 0. For example, a close of 12.5 returns 12.5, and MAX_VALUE returns 0.
        Instrument inst = entry_.getInstrument();
        // Double.MAX_VALUE marks a missing price
        return Instrument.isMissing( inst) ? 0 : inst.getPreviousDay().getClose() != Double.MAX_VALUE ? inst.getPreviousDay().getClose() : 0;
	}

	@Override
	public boolean isEnabled() {
		return yesterdayHelper.isEnabled();
	}
	
	@Override
	public String getTitle() {
		return yesterdayHelper.getTitle();
	}
	
	@Override
	public trader.common.tag.LabelTag getTip() {
		return yesterdayHelper.getTip();
	}
}
