/*
 * Tab factory for thumbnail market tabs, each an embedded thumbnail chart paired with a compact
 * watchlist. createTab looks up stored content by a key built from the type name and the tab name.
 * With no stored content it creates and registers new content, makes sure a column layout with the
 * tab's name exists, and fills the watchlist with the tickers. With stored content it resets it,
 * rebuilds the chart content, and restores the watchlist from saved column values or refills it
 * from the tickers.
 */
package feature.lineup.thumbmkt;

import solleza.data.TimeUnit2;
import solleza.settings.TimePeriod;
import solleza.settings.SettingsRegistry;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;
import jclient.Instrument;

import jcolumn.ArLayout;
import jcolumn.Layout;

import chart.settings.ChartWindowConfig;

import belvalio.ChartWindowContent;
import belvalio.IWintabConfigurationMap;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.wintab.WintabTab;
import veldaren.wintab.grid.WintabGridContent;

import jutils.ArString;
import jutils.StringUtils;

import trader.common.factory.TabFactory;
import trader.qx.ArMetaColumnContent;
import trader.qx.MetaColumnContent;
import trader.qx.QuoteGrid;
import trader.qx.QuoteMatrixContent;
import trader.qx.QuoteRowList;
import trader.qx.QuoteRowRequest;

public class ThumbnailMarketFactory implements TabFactory {

	public static final String TYPE_NAME = "ThumbMarket";

	private static final int DEFAULT_VALUE = 47;

	@Override
	public String getTypeName() {
		return TYPE_NAME;
	}

	private static ClientContext getClient() {
		return ClientContext.getInstance();
	}

	@Override
	public WintabTab createTab(ArString tickers, String sName, IWintabConfigurationMap oManager) {

		// The same type and tab name always give the same key, so a second createTab with that
		// name finds the content registered by the first.
		String sContentKey = WintabGridContent.buildKey(TYPE_NAME, sName);
		Object oContent = oManager.getContent(sContentKey);
		
		ThumbnailMarketContent oThumbMarketContent = null;
		if (oContent instanceof ThumbnailMarketContent) {
			oThumbMarketContent = (ThumbnailMarketContent) oContent;
			
		} else if (oContent != null) {
			// Content of another class is warned about and then treated as absent, so new content
			// is put under the same key.
			StringUtils.warn("Unexpected content class:" + oContent);
		}
		
		if (oThumbMarketContent == null) {
			oThumbMarketContent = new ThumbnailMarketContent();
			
			QuoteMatrixContent oWatchlistContent = new QuoteMatrixContent(1, sName);
			oWatchlistContent.setLayoutName(sName);
			oWatchlistContent.setCompact(true);
			
			oThumbMarketContent.setChartContent(createChartContent(sName));
			oThumbMarketContent.setWatchlistContent(oWatchlistContent);
			
			// Registered before the wrapper is built, so a later call with this name takes the
			// reuse path further down.
			oManager.putContent(sContentKey, oThumbMarketContent);
			
			// create the watchlist layout if it does not exist yet
			ArLayout oLayouts = getClient().getSettings().getColumnSettings().getLayouts();
			
			Layout oNewLayout = oLayouts.findByName(sName);
			if (oNewLayout == null) {
				// Requires a layout named Quote Matrix to exist as the template for the copy.
				Layout oTemplate = oLayouts.findByName("Quote Matrix");
				oNewLayout = oTemplate.copy();
				oNewLayout.setName(sName);
				
				// Four column widths are set by column id on the copy before it is added to the
				// layouts.
				trader.workspace.predefined.ColumnPresets.setColumnWidth(oNewLayout.getColumns(), 99, 55);
				trader.workspace.predefined.ColumnPresets.setColumnWidth(oNewLayout.getColumns(), 7, 60);
				trader.workspace.predefined.ColumnPresets.setColumnWidth(oNewLayout.getColumns(), 8, 50);
				trader.workspace.predefined.ColumnPresets.setColumnWidth(oNewLayout.getColumns(), 16, 50);
				
				oLayouts.add(oNewLayout);
			}
			
			// The layout is marked predefined whether it was just created or already existed.
			oNewLayout.setPredefined(true);
			
			ThumbnailMarketWrapper oNewWrapper = new ThumbnailMarketWrapper(oThumbMarketContent);
			
			addQuoteRows(tickers, sName, oNewWrapper.getPanel().getGrid());
			
			return oNewWrapper;	
		}
		
		// existing content: reset it and rebuild the chart content
		oThumbMarketContent.reset();		
		oThumbMarketContent.setChartContent(createChartContent(sName));
		
		ThumbnailMarketWrapper oNewWrapper = new ThumbnailMarketWrapper(oThumbMarketContent);
		
		QuoteMatrixContent oWatch = oThumbMarketContent.getWatchlistContent();
		// A saved watchlist with at least one column holding values is restored from those values
		// and its rows are notified. With no watchlist, or only empty columns, the tickers are
		// loaded instead.
		if (oWatch == null) {
			addQuoteRows(tickers, sName, oNewWrapper.getPanel().getGrid());
			
		} else if (hasNonEmptyColumns(oThumbMarketContent.getWatchlistContent().getColumnContents())) {
			
			oNewWrapper.getPanel().getGrid().restoreColumns(oThumbMarketContent.getWatchlistContent().getColumnContents(), oNewWrapper.getPanel().getRows());			
			oNewWrapper.getPanel().getRows().fireChanged();
			
		} else {
			addQuoteRows(tickers, sName, oNewWrapper.getPanel().getGrid());
			
		} //end of if watchlist == null
		
		return oNewWrapper;
	}
	
	/**
	 * Returns true as soon as one column has values. Null gives false, and so do, for example,
	 * three columns that all have empty values.
	 */
	private static boolean hasNonEmptyColumns(ArMetaColumnContent oColumns) {
		if (oColumns == null) {
			return false;
		}
		
		for (MetaColumnContent oColumn : oColumns) {
			if (!oColumn.getValues().isEmpty()) {
				return true;
			}
		}
		
		return false;
	}

	private ChartWindowContent createChartContent(String sName) {
		// A fixed period of two base units is set both on the chart window config taken from the
		// client settings and on the settings created from that config.
		TimePeriod tp = TimePeriod.of(2, TimeUnit2.BASE_UNIT);
		ChartWindowContent content = new ChartWindowContent();
		content.setEmbedded(true);
		
		ChartWindowSetting oSetting = new ChartWindowSetting();
		ChartWindowConfig cwc = getClient().getChartServices().getSettings().getChartWindowConfig();
		cwc.getTimePeriodSetting().setValue(tp);
	
		TwsChartSettings settings = ChartSettingsFactory.create(cwc);
		settings.setAutoTimePeriod(false);
		settings.applyTimePeriod(tp);
		settings.setThumbChart(true);
		settings.setDaylineup(true);
		settings.setShowPriceChange(false);
		// setUseRTH is turned off only for a tab whose name matches WorldMarketsLeft.
		if (StringUtils.matches(sName, "WorldMarketsLeft")) {
			settings.setUseRTH(false);
		}
		
		oSetting.setChartSettings(settings);	
		
		List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();
		// A single visible price graph on pane 0, not overlaid and with a linear scale.
		TwsGraphSettings price = new TwsGraphSettings();
		price.setGraphType(Instrument.GRAPH_TYPE);
		price.setDataSource(SettingsRegistry.DEFAULT_SOURCE);
		price.setOverlay(false);
		price.setVisible(true);
		price.setLogScale(false);
		price.setPaneIndex(0);
	
		graphs.add(price);
		settings.addGraphs(graphs);
	
		content.setSetting(oSetting);
	
		content.setThumbnail(true);
		return content;
	}

	

	/**
	 * Builds a single row request for all tickers and executes it with replace set; null or empty
	 * tickers leave the grid as it is. Only the first ticker gets the extra third argument:
	 * tickers A, B, C become add(A,2,1), add(B,2), add(C,2).
	 */
	private static void addQuoteRows(ArString tickers, String sName, QuoteGrid oMatrix) {
		if (tickers == null || tickers.size() == 0) {
			return;
		}
					
		QuoteRowList oColumns = new QuoteRowList();		

		oColumns.add(tickers.get(0), 2, 1);
		for (int i = 1; i < tickers.size(); ++i) {
			oColumns.add(tickers.get(i), 2);
		}
				
		QuoteRowRequest oRequest = new QuoteRowRequest(oMatrix, sName, sName, oColumns);
		oRequest.setReplace(true);
		oRequest.execute(null, null);		
	}

}
