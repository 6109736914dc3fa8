/*
 * Holds the chart's shown entry types, its selected period, a per-period map of entry results, and
 * the left axis and plot bounds. Each setter stores its value and then notifies every listener
 * synchronously on the calling thread. Entry type and period changes send DATA, a stored entry
 * sends STATUS, and new bounds send LAYOUT. getEntry reads through the currently selected period,
 * so results stored for the other period stay out of view until setPeriod switches to it.
 */
package feature.company.fundamentals.logic;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.types.FinancialSummaryChartPeriod;

import jextend.DataResult;

import jhmds.financials.CompanyFinancialsEntryType;

import veldaren.wintab.WintabListener;

/**
 * The financial summary chart's model: the entry types shown, the period, each entry's data by
 * period, and the plot bounds the chart reports back.
 */
public class FinancialSummaryChartModel {

    /**
     * The constructor seeds this with stock price and revenue; getEntryTypes hands out this live
     * list, and changes made through it fire no event.
     */
    private List<CompanyFinancialsEntryType> entryTypes = new ArrayList<>();
    private FinancialSummaryChartPeriod period = FinancialSummaryChartPeriod.ANNUAL;
    private final Map<FinancialSummaryChartPeriod, Map<CompanyFinancialsEntryType, DataResult>> entries =
            new EnumMap<>(FinancialSummaryChartPeriod.class);
    private Rectangle2D leftBounds;
    private Rectangle2D rightBounds;
    /**
     * Copy-on-write, so a listener may add or remove listeners during fire without breaking the
     * loop over listeners.
     */
    private final List<WintabListener> listeners = new CopyOnWriteArrayList<>();

    public FinancialSummaryChartModel() {
        entryTypes.add(CompanyFinancialsEntryType.STOCK_PRICE);
        entryTypes.add(CompanyFinancialsEntryType.REVENUE);
    }

    public List<CompanyFinancialsEntryType> getEntryTypes() {
        return entryTypes;
    }

    public void setEntryTypes(List<CompanyFinancialsEntryType> entryTypes) {
        // Copies the argument so later changes to the caller's list do not alter what the chart
        // shows.
        this.entryTypes = new ArrayList<>(entryTypes);
        fire(SummaryChartEvent.Type.DATA);
    }

    public FinancialSummaryChartPeriod getPeriod() {
        return period;
    }

    public void setPeriod(FinancialSummaryChartPeriod period) {
        this.period = period;
        fire(SummaryChartEvent.Type.DATA);
    }

    /**
     * The entry's data for the current period; null when none has arrived.
     */
    public DataResult getEntry(CompanyFinancialsEntryType type) {
        Map<CompanyFinancialsEntryType, DataResult> byType = entries.get(period);
        return byType == null ? null : byType.get(type);
    }

    public void setEntry(FinancialSummaryChartPeriod forPeriod, CompanyFinancialsEntryType type, DataResult result) {
        // Creates the inner map for a period on first use; a second result for the same period and
        // type replaces the first.
        entries.computeIfAbsent(forPeriod, p -> new EnumMap<>(CompanyFinancialsEntryType.class)).put(type, result);
        fire(SummaryChartEvent.Type.STATUS);
    }

    public Rectangle2D getLeftBounds() {
        return leftBounds;
    }

    public Rectangle2D getRightBounds() {
        return rightBounds;
    }

    /**
     * Set by the chart after layout: the bounds of its left axis and of its plot area.
     */
    public void setBounds(Rectangle2D left, Rectangle2D right) {
        leftBounds = left;
        rightBounds = right;
        fire(SummaryChartEvent.Type.LAYOUT);
    }

    public void addListener(WintabListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WintabListener listener) {
        listeners.remove(listener);
    }

    private void fire(SummaryChartEvent.Type type) {
        SummaryChartEvent event = new SummaryChartEvent(this, type);
        for (WintabListener l : listeners) {
            l.onEvent(event);
        }
    }
}
