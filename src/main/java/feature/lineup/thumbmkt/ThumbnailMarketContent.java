/*
 * Non-persistent holder that pairs an optional chart content with an optional watchlist content
 * for a thumbnail market tab. reset resets the holder and then each part that is set. applyTo
 * hands the chart content to the host's chart window and the watchlist content to the host's
 * watchlist. clear and restore do nothing.
 */
package feature.lineup.thumbmkt;

import jclient.ClientContext;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;

import veldaren.wintab.WintabWindow;

import trader.qx.QuoteMatrixContent;
import trader.tab.TabConfig;
import trader.tab.TraderTab;

public class ThumbnailMarketContent extends AbstractContent {
	
	private ChartWindowContent m_chartContent;
	private QuoteMatrixContent m_watchlistContent;
	
	public void setChartContent(ChartWindowContent chartContent) {
		this.m_chartContent = chartContent;
	}

	public void setWatchlistContent(QuoteMatrixContent watchlistContent) {
		this.m_watchlistContent = watchlistContent;
	}
	
	public ChartWindowContent getChartContent() {
		return m_chartContent;
	}

	public QuoteMatrixContent getWatchlistContent() {
		return m_watchlistContent;
	}

	@Override
	public void reset() {	
		super.reset();
		if (this.m_chartContent != null) {
			this.m_chartContent.reset();
		}
		if (this.m_watchlistContent == null) {
			return;
		}
		
		this.m_watchlistContent.reset();
	}
	

	@Override
	public void applyTo(TraderTab oTab) {
		if (this.m_chartContent != null) {
			// The tab is cast to ThumbnailMarketHost, so applyTo must only receive such tabs. The
			// chart part is skipped unless that window is also a TraderTab.
			WintabWindow oWindow = ((ThumbnailMarketHost) oTab).getChart();
			if(oWindow instanceof TraderTab){
				this.m_chartContent.applyTo((TraderTab) oWindow);
			}
		}
		
		if (this.m_watchlistContent == null){
			return;
		}
		
		this.m_watchlistContent.applyTo(((ThumbnailMarketHost) oTab).getWatchlist());
	}	
    


	@Override
	public void clear() {

	}

	@Override
	public boolean isPersistent() {
		return false;
	}

	@Override
	public void restore(ClientContext oLayout, TabConfig oTabConfig) {
		
	}
}
