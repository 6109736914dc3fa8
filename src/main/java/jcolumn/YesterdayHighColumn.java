/*
 * Shows the previous day's high for an entry's instrument, formatted with the instrument's own
 * format, and exposes the raw high as a number. getTitle, getTip and isEnabled come from
 * yesterdayHelper, not from the labels stored in initialize.
 */
package jcolumn;

import javax.swing.SwingConstants;

import feature.selector.SelectorType;
import feature.selector.SelectorTypes;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;

import trader.common.tag.Labels;

class YesterdayHighColumn extends TickerColumn implements YesterdayDataColumn, DelayedCellColoring {
	YesterdayHighColumn() {
		super(575, 4008, ColumnGroup.HISTORICAL_DATA);
	}

    @Override
    public void initialize(ClientContext client_, Layout layout_, int colId_) {
		// colId_ is ignored; this column always registers as 575.
		super.initialize(client_, layout_, 575);
		m_title = Labels.YESTERDAY_HIGH_TITLE.text();
		m_tip = Labels.YESTERDAY_HIGH_TIP.text();
		m_alignment = SwingConstants.RIGHT;
	}

    @Override
    public Object getValue(OrderEntry entry_) {
    	Instrument instrument = entry_.getInstrument();
    	// With no instrument the cell is left empty, not formatted.
    	if ( Instrument.isMissing( instrument) ) {
    		return null;
    	}
    	return instrument.getPreviousDay().formatHigh( instrument.getFormat() );
	}
	@Override
	public SelectorType getSelectorType() {
		return SelectorTypes.YESTERDAY;
	}
	
	@Override
	public double getNumericValue( OrderEntry entry_) {
        // Both a missing instrument and the sentinel give 0, so no data is indistinguishable from
        // a high of 0. For example, a high of 48.2 returns 48.2.
        Instrument inst = entry_.getInstrument();
        // Double.MAX_VALUE marks a missing price
        return Instrument.isMissing( inst) ? 0 : inst.getPreviousDay().getHigh() != Double.MAX_VALUE ? inst.getPreviousDay().getHigh() : 0;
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
