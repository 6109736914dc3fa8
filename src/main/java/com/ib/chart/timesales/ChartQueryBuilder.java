package com.ib.chart.timesales;

import solleza.ResultListener;
import solleza.settings.PriceSources;
import solleza.xml.Query;
import solleza.xml.QueryFactory;
import solleza.xml.QueryList;
import solleza.xml.QueryOrientation;
import solleza.xml.QueryTarget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jclient.ClientContext;
import jclient.record.MarketDataUnit;
import jclient.record.RequestTypes;

import jcomb.BarSize;
import jcomb.BarSizes;

import jfix.ItemType;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * Single shared instance; every call goes through one QueryFactory.
 */
public class ChartQueryBuilder {

	
	public static final ChartQueryBuilder INSTANCE = new ChartQueryBuilder();
	
	private final QueryFactory queryBuilder = new QueryFactory();
	
	private ChartQueryBuilder(){
	}

	/**
	 * Generates a set of queries based on the rangeSource, chart, and graph settings provided.
	 * @param listener used to get contract info for query
	 * @param settings chart settings for this chart
	 * @param graphSettings per graph settings that needs to have a corresponding query.
	 * @param rangeSource chart date range that query boundaries will be aligned to
	 * @return list of queries based on the given specifications
	 */
	public QueryList buildQueries(ResultListener listener, TwsChartSettings settings, TwsGraphSettings graphSettings, RangeSource rangeSource, boolean historicalNbbo, RequestTypes reqTypes){

		QueryList queries = new QueryList();
		// Queries are built once for each selected price source, so an empty selection gives an
		// empty QueryList.
		List<TwsGraphSettings> filteredSettings = pickSettings(graphSettings, historicalNbbo);
		for(TwsGraphSettings selectedSets : filteredSettings){
			QueryTarget target = queryBuilder.createTarget(selectedSets, listener.getContract(), listener.getRequestContext());
			queries.addAll(buildQueriesFor(target, selectedSets, settings, rangeSource, reqTypes));
		}

		return queries;
	}

	/**
	 * Decides what price sources to use instead of what user selected depending on configuration
	 */
	private static List<TwsGraphSettings> pickSettings( TwsGraphSettings graphSettings, boolean historicalNbbo) {
		List<TwsGraphSettings> configuredSettings;
		// With tick rights, sources come from what the contract offers; otherwise they come from
		// what the graph plots.
		if(ClientContext.instance().getFeatures().isTickRightsEnabled()){
			//will decide what datasets to request depending on what client wants from chart
			configuredSettings = collectSettings(graphSettings);
		} else {
			//will request given data regardless of chartType client wants

			configuredSettings = new ArrayList<TwsGraphSettings>();
			
			//Get the "source", which determines what data to plot (e.g. Last, Midpoint, B/A, etc).
			boolean plotsMidpoint = graphSettings.hasUnit(MarketDataUnit.DEFAULT_PLOT_MIDPOINT);

			//If either Last or B/A are present, use different rules for Midpoint.
			boolean plotsLastOrBidAsk = graphSettings.plotsLastOrBidAsk();
			
			// Midpoint is only requested when neither Last nor B/A is plotted. With historical
			// NBBO it also needs plotted midpoint or VWAP; without it, midpoint is always added.
			if(!plotsLastOrBidAsk){
				if(historicalNbbo){
					if(!plotsMidpoint){
						// old rules applies
						if (graphSettings.isVwap()) {
							configuredSettings.add(graphSettings.withPriceSource(PriceSources.MIDPOINT));
						}
					} else {
						configuredSettings.add(graphSettings.withPriceSource(PriceSources.MIDPOINT));
					}
				} else {
					// new rules applies
					configuredSettings.add(graphSettings.withPriceSource(PriceSources.MIDPOINT));
				}
			}

			// This check is separate from the midpoint one above, so one call can return both
			// MIDPOINT and BID_ASK.
			if(!plotsMidpoint && !graphSettings.isVwap()){
				configuredSettings.add(graphSettings.withPriceSource(PriceSources.BID_ASK));
			}
		}
		return configuredSettings;
	}

	/**
	 * Will create queries for given target using all the params provided
	 * @param target
	 * @param graphSets settings for the current graph
	 * @param chartSet settings for the chart containing that graph
	 * @param rangeSource provides the date ranges to align queries to
	 */
	private List<Query> buildQueriesFor(QueryTarget target, TwsGraphSettings graphSets, TwsChartSettings chartSet, RangeSource rangeSource, RequestTypes reqTypes) {
		// The range source bounds are epoch milliseconds, turned into Dates for the factory.
		Date qFrom = new Date(rangeSource.getFrom());
		Date qTo = new Date(rangeSource.getTo());

		QueryOrientation orientation = null;
		// An explicit navigation direction overrides the reversed flag.
		if(rangeSource.getDirection() != null){
			orientation = rangeSource.getDirection() == NavigationDirection.FORWARD ? QueryOrientation.FORWARD : QueryOrientation.BACKWARD;
		} else {
			orientation = rangeSource.isReversed() ? QueryOrientation.REVERSE : QueryOrientation.NORMAL;
		}

		List<Query> queries = null;
		// VWAP is queried per bar size of its duration; other graphs use one query set with the
		// range's precision.
		if(graphSets.isVwap()){
			queries = buildRangeQueries(target, graphSets, chartSet, qFrom, qTo, orientation, reqTypes);
		} else {
			queries = queryBuilder.createQueries(target, graphSets, chartSet, qFrom, qTo, rangeSource.getPrecision(), 0L, orientation, false, reqTypes);
		}

		return queries;
	}

	/**
	 * Decides which price sources to query based on the price sources available for the graph.
	 * @param graphSettings
	 */
	public static List<TwsGraphSettings> collectSettings(TwsGraphSettings graphSettings) {
		List<TwsGraphSettings> configuredSettings = new ArrayList<TwsGraphSettings>();
		TwsGraphSettings tickLast = null;
		// BID_ASK is preferred. When the graph plots midpoint or VWAP, LAST is taken instead, even
		// if BID_ASK is available.
		if(graphSettings.getContractInfo().getPriceSources().contains(PriceSources.BID_ASK)){
			if(! graphSettings.hasUnit(MarketDataUnit.DEFAULT_PLOT_MIDPOINT) && !graphSettings.isVwap()){
				configuredSettings.add(graphSettings.withPriceSource(PriceSources.BID_ASK));
			} else {
				tickLast = graphSettings.withPriceSource(PriceSources.LAST);
				configuredSettings.add(tickLast);
			}
		} else if(graphSettings.getContractInfo().getPriceSources().contains(PriceSources.LAST)){
			configuredSettings.add(graphSettings.withPriceSource(PriceSources.LAST));
		}
		
		ItemType itemType = graphSettings.getItemType();
		TwsGraphSettings tickCount = null;
		// Open, close and tick count are added only for stocks; a null item type skips them.
		if(itemType != null && itemType.isStock()){
			if(graphSettings.getContractInfo().getPriceSources().contains(PriceSources.OPEN)){
				configuredSettings.add(graphSettings.withPriceSource(PriceSources.OPEN));
			} 
			if(graphSettings.getContractInfo().getPriceSources().contains(PriceSources.CLOSE)){
				configuredSettings.add(graphSettings.withPriceSource(PriceSources.CLOSE));
			}
			if(graphSettings.getContractInfo().getPriceSources().contains(PriceSources.TICK_COUNT)){
				tickCount = graphSettings.withPriceSource(PriceSources.TICK_COUNT);
				configuredSettings.add(tickCount);
			}
		}
		
		//When tick count is requested, drop the last-price source
		if(tickCount != null && tickLast != null){
			// Only the LAST taken in the BID_ASK branch is tracked, so a LAST added because
			// BID_ASK is missing stays.
			configuredSettings.remove(tickLast);
		}
		
		return configuredSettings;
	}

	/**
	 * Builds multiple queries, one for each bar size of the graph's duration.
	 * @param graphSets
	 * @param chartSet
	 * @param qFrom
	 * @param qTo
	 */
	private List<Query> buildRangeQueries(QueryTarget target, TwsGraphSettings graphSets, TwsChartSettings chartSet, Date qFrom, Date qTo, QueryOrientation orientation, RequestTypes reqTypes){
		// An empty set of bar sizes yields no queries.
		BarSizes unactualized = graphSets.getDuration().getBarSizes();
		
		//create separate queries split up by the graph's duration step size
		List<Query> queries = new ArrayList<Query>();
		for (BarSize barSize : unactualized) {
			TwsGraphSettings barSizeSettings = graphSets.withBarSize(barSize);
			QueryTarget barSizeTarget = queryBuilder.createTarget(barSizeSettings, target.getContract(), target.getRequestContext());
			//set precision to -1
			queries.addAll(queryBuilder.createQueries(barSizeTarget, barSizeSettings, chartSet, qFrom, qTo, -1, 0L, orientation, false, reqTypes));
		}
		return queries;
	}
}
