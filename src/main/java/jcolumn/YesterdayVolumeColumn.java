/*
 * Shows the previous day's volume for an entry's instrument. The cell text and hover text both
 * come from a VolumeValueProvider bound to this column. Numeric and double values are the raw
 * volume scaled by the instrument's volume multiplier. Enabled state, title and tip come from
 * yesterdayHelper.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import feature.selector.SelectorType;
import feature.selector.SelectorTypes;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;
import jtable.basic.RowCell;

import trader.common.tag.Labels;

class YesterdayVolumeColumn extends TickerColumn implements YesterdayDataColumn, DelayedCellColoring, TooltipProvider {
	YesterdayVolumeColumn() {
		super(577, 4010, ColumnGroup.HISTORICAL_DATA);
	}

    @Override
    public void initialize(ClientContext client_, Layout layout_, int colId_) {
		// colId_ is ignored; this column always registers as 577.
		super.initialize(client_, layout_, 577);
		m_title = Labels.YESTERDAY_VOLUME_TITLE.text();
		m_tip = Labels.YESTERDAY_VOLUME_TIP.text();
		m_alignment = SwingConstants.RIGHT;
	}
    
    /**
     * One provider per column, built with a reference to this column; both getValue and
     * getTooltipText delegate to it.
     */
    private final transient VolumeProvider volumeHelper = new VolumeValueProvider( this);

    @Override
    public Object getValue(OrderEntry entry_) {
		return volumeHelper.getValue( entry_);
	}
    

	@Override
    public String getTooltipText(RowCell cellInfo, Object rowQuote_, MouseEvent ev_) {
		// Only the row object is passed on; the cell info and mouse event are not used.
		return volumeHelper.getTooltip( rowQuote_);
	}
	
	@Override
	public SelectorType getSelectorType() {
		return SelectorTypes.YESTERDAY;
	}
	
	@Override
	public double getNumericValue( OrderEntry entry_) {
        // The sentinel is tested before multiplying, so it is never scaled. For example, volume
        // 1200 with multiplier 100 returns 120000, and the sentinel returns 0.
        Instrument inst = entry_.getInstrument();
        // Integer.MAX_VALUE marks a missing volume
        return Instrument.isMissing( inst) ? 0 : inst.getPreviousDay().getVolume() != Integer.MAX_VALUE ? inst.getPreviousDay().getVolume() * inst.getVolumeMultiplier() :  0;
	}
	@Override
	public double getDoubleValue( OrderEntry entry_) {
		// Keeps double-valued consumers consistent with the multiplied numeric value.
		return getNumericValue(entry_);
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
