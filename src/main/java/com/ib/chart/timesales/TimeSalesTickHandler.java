/*
 * Takes the result sets of time-and-sales queries and forwards their contents to a TickSink. Gap,
 * open and close events go out first, then the ticks as one list routed by the result's price
 * source string. The handler keeps a last timestamp that goes with every tick callback, and
 * updateTime changes it. Lifecycle calls such as progress, flush and all-queries-returned pass
 * straight through to the sink.
 */
package com.ib.chart.timesales;

import solleza.xml.Close;
import solleza.xml.Event;
import solleza.xml.Events;
import solleza.xml.Gap;
import solleza.xml.Open;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;
import solleza.xml.Tick;

import java.util.ArrayList;
import java.util.List;

import jutils.StringUtils;

/**
 * Dispatches ticks to the appropriate responder.
 * 
 */
public class TimeSalesTickHandler implements ResultHandler{
	
	private final TickSink sink;
	/**
	 * This value is passed with each tick and data-change callback until updateTime replaces it.
	 */
	private long lastTimestamp;
	
	public TimeSalesTickHandler(TickSink sink, long lastTimestamp){
		this.sink = sink;
		this.lastTimestamp = lastTimestamp;
	}
	
	@Override
	public void handleResult(QueryTarget target, ResultSet results) {
		String priceSource = results.getPriceSource();
		Events events = results.getEvents();
		// Gather and send all open/close/gap objects prior to updating ticks
		List<Event> controlObjs = filterEvents(events,results.getRequestId(),results.getContinuationValue());
		// All gaps go out first, then all opens, then all closes, whatever their order in the
		// result.
		dispatchGap(controlObjs);
		dispatchOpen(controlObjs);
		dispatchClose(controlObjs);
		// Convert ticks for processing
		dispatchTicks(priceSource, events, target.hasOpen(), results.hasClose());
	}

	/**
	 * Only Open, Close and Gap events are kept, in their original order. The sink gets
	 * onControlEvents once, with the request id and continuation value, and only when at least one
	 * was found.
	 */
	private List<Event> filterEvents(Events events,String reqId,String cVal) {
		List<Event> controlObjs = new ArrayList<Event>();
		for (Event e : events) {
			if (e instanceof Open)
				controlObjs.add(e);
			else if (e instanceof Close)
				controlObjs.add(e);
			else if (e instanceof Gap)
				controlObjs.add(e);
		}
		if (!controlObjs.isEmpty())
			sink.onControlEvents(controlObjs, reqId, cVal);
		return controlObjs;
	}
	
	private void dispatchClose(List<Event> list) {
		for (Event e : list) {
			if (e instanceof Close)
				sink.onClose((Close) e);
		}
	}

	private void dispatchOpen(List<Event> list) {
		for (Event e : list) {
			if (e instanceof Open)
				sink.onOpen((Open) e);
		}
	}

	private void dispatchGap(List<Event> list) {
		for (Event e : list) {
			if (e instanceof Gap)
				sink.onGap((Gap) e);
		}
	}
	
	@Override
	public void updateTime(long timestamp, long displayMode) {
		// A repeated timestamp is dropped, so the sink hears each distinct value once and the
		// stored value stays unchanged.
		if (lastTimestamp == timestamp)
			return;
		sink.updateTime(timestamp, displayMode);
		this.lastTimestamp = timestamp;
	}

	/**
	 * Non-tick events are skipped, and an empty list is still forwarded to the sink.
	 */
	private void dispatchTicks(String priceSource, Events events,boolean hasOpen,boolean hasClose) {
		List<Tick> ticks = new ArrayList<Tick>();
		for (Event e : events) {
			if (e instanceof Tick) {
				Tick tick = (Tick) e;
				ticks.add(tick);
			}
		}
		dispatchTickList(priceSource, ticks, hasOpen,hasClose);
	}
	
	/**
	 * Handles Last, MidPoint, Bid and Ask; any other source, including BidAsk, is only logged.
	 */
	protected void dispatchTick(String priceSource, Tick tick, boolean hasOpen){
		if("Last".equals(priceSource)){
			sink.onLastTick(tick, lastTimestamp);
		} else if("MidPoint".equals(priceSource)){
			sink.onMidPointTick(tick, lastTimestamp);
		} else if("Bid".equals(priceSource)){
			sink.onBidTick(tick, lastTimestamp);
		} else if("Ask".equals(priceSource)){
			sink.onAskTick(tick, lastTimestamp);
		} else{
			StringUtils.logError("Unexpected type:" + priceSource);
		}
	}
	
	/**
	 * Matching uses exact, case-sensitive strings on the constant's side, so a null source just
	 * logs "Unexpected type:null".
	 */
	protected void dispatchTickList(String priceSource, List<Tick> ticks, boolean hasOpen,boolean hasClose){
		if("Last".equals(priceSource)){
			sink.onLastTicks(ticks, lastTimestamp,hasClose);
		} else if("MidPoint".equals(priceSource)){
			sink.onMidPointTicks(ticks, lastTimestamp,hasClose);
		} else if("Bid".equals(priceSource)){
			sink.onBidTicks(ticks, lastTimestamp,hasClose);
		} else if("Ask".equals(priceSource)){
			sink.onAskTicks(ticks, lastTimestamp,hasClose);
		} else if("BidAsk".equals(priceSource)){
			sink.onBidAskTicks(ticks, lastTimestamp,hasClose);
		} else{
			StringUtils.logError("Unexpected type:" + priceSource);
		}
	}

	@Override
	public void onAllQueryReturned() {
		sink.onAllQueryReturned();
	}
	
	@Override
	public void flush() {
		sink.flush();
	}

	@Override
	public void onProgress(long timestamp){
		sink.onProgress(timestamp);
	}

	@Override
	public void onDataChange(TimeSalesTick record, boolean isClear) {
		// The isClear flag is not passed on, and the sink gets the handler's stored timestamp.
		sink.onDataChange(record,lastTimestamp);
	}

	/** A trade tick arrived for a listener. */
	protected void onTick(String listenerKey, Tick tick, boolean cacheModified) {
		// The listener key and cache flag play no part, and the tick always takes the Last route.
		sink.onLastTick(tick, lastTimestamp);
	}

	/** Trade ticks arrived for a listener. */
	protected void onTickList(String listenerKey, List<Tick> ticks, boolean newCaptureStarted, boolean appended) {
		// The sink is always told there is no close for these ticks.
		sink.onLastTicks(ticks, lastTimestamp, false);
	}
}
