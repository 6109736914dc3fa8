/*
 * Holds one chart graph's saved choices as plain fields (symbol, item type name, price source
 * name, step id, flags) and resolves them on demand into library objects, falling back to defaults
 * when a stored name or id does not resolve. Transient fields cache the instrument, the bar series
 * and timing while the chart is open. Variants come from copy(), a shallow clone, so study,
 * withPriceSource and withBarSize clear the cached series to keep a copy from sharing the
 * original's bars; setInstrument, and setStep on a real change, clear it too.
 */
package belvalio.chart;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.record.MarketDataUnit;

import jcomb.BarSize;

import jfix.ItemType;

import jhmds.data.Duration;

import mivalia.DontObfuscate;

import solleza.data.HighLowDataSeries;
import solleza.settings.PriceSource;
import solleza.settings.PriceSources;
import solleza.settings.Setting;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;

/**
 * One graph of a chart: the contract (by symbol), price source, bar size (step) and display flags;
 * saved with the chart. The graph's data and instrument are kept while the chart is open.
 */
public class TwsGraphSettings implements Cloneable, DontObfuscate {

    private String m_symbol;
    private String m_itemType;
    private String m_name;
    private String m_customName;
    private String m_variant;
    private String m_graphType;
    /**
     * Stored as the source's name; getPriceSource maps it back and falls back to
     * PriceSources.DEFAULT when that gives null.
     */
    private String m_priceSource = SettingsRegistry.DEFAULT_SOURCE.getName();
    /**
     * Stored as the setting's id; getStep maps it back and falls back to the registry default when
     * that gives null.
     */
    private int m_stepId = SettingsRegistry.getDefault().getId();
    private int m_graphId;
    private int m_paneIndex;
    /**
     * New graphs count as main graphs; study() clears this for indicator graphs.
     */
    private boolean m_mainGraph = true;
    private boolean m_additional;
    private boolean m_stepLocked;
    private boolean m_visible = true;
    private boolean m_collapsed;
    private boolean m_enabled = true;
    private boolean m_showVolume = true;
    private boolean m_showVolumeSubplot;
    private boolean m_showPositionIndicator;
    private boolean m_showLegend;
    private boolean m_overlay;
    private boolean m_logScale;
    private boolean m_vwap;
    private TwsGraphSettings$AxisSelection m_axisSelection = TwsGraphSettings$AxisSelection.RIGHT;
    private TwsIndicatorSettings m_indicatorSettings;

    /**
     * transient keeps these out of Java serialization; getInstrument and getData rebuild the
     * instrument and the series when they are null.
     */
    private transient Instrument m_instrument;
    private transient HighLowDataSeries m_data;
    /**
     * Starts at Long.MIN_VALUE, so any real update time compares later.
     */
    private transient long m_lastUpdateTime = Long.MIN_VALUE;
    private transient TimePeriod m_timePeriod;
    private transient boolean m_suspended;
    private transient TwsGraphSettings m_linkedGraph;

    public TwsGraphSettings() {
    }

    /** The main price graph of an instrument. */
    public TwsGraphSettings(Instrument instrument, PriceSource source, Setting step) {
        // Requires a non-null instrument, source and step, all dereferenced here. The graph is
        // named after the symbol, and the instrument is cached so getInstrument needs no lookup.
        m_instrument = instrument;
        m_symbol = instrument.getSymbol();
        // The item type is saved as its enum name; getItemType parses it back.
        m_itemType = instrument.getItemType() == null ? null : instrument.getItemType().name();
        m_name = m_symbol;
        m_priceSource = source.getName();
        m_stepId = step.getId();
    }

    /** An indicator graph computed on a main graph. */
    public static TwsGraphSettings study(TwsGraphSettings base, TwsIndicatorSettings indicator, String name) {
        // copy() is shallow, so the study starts with the base's symbol, source, step and flags;
        // clearing m_data below makes it build its own series instead of sharing the base's.
        TwsGraphSettings study = base.copy();
        study.m_mainGraph = false;
        study.m_name = name;
        study.m_indicatorSettings = indicator;
        // The variant text becomes part of the key qualifier, which tells apart studies of one
        // name with other parameters.
        study.m_variant = indicator.describeParams();
        study.m_linkedGraph = base;
        study.m_data = null;
        return study;
    }

    public static GraphKey createGraphKey(String contract, PriceSource source, String qualifier) {
        // A null source becomes an empty source part, since GraphKey turns null into an empty
        // string.
        return new GraphKey(contract, source == null ? null : source.getName(), qualifier);
    }

    public static GraphKey createGraphKey(String name, int graphId) {
        // Example: name XYZ and id 3 give the key text XYZ||3.
        return new GraphKey(name, null, String.valueOf(graphId));
    }

    public GraphKey getGraphKey() {
        return createGraphKey(getKeyContract(), getPriceSource(), getKeyQualifier());
    }

    public String getKeyContract() {
        return m_symbol;
    }

    /** Studies are told apart by name and parameters, additional graphs by their flag. */
    public String getKeyQualifier() {
        // Example: a study named Avg with variant 5 gives Avg(5); a null variant yields Avg(null)
        // through string concatenation. Main and additional graphs of one symbol and source differ
        // only by the additional marker.
        if (isStudy()) {
            return m_name + "(" + m_variant + ")";
        }
        return m_additional ? "additional" : "";
    }

    public boolean hasAlternateKey() {
        return !isStudy();
    }

    public String getSymbol() {
        return m_symbol;
    }

    public boolean hasSymbolName(String name) {
        // A null name does not match, even for a graph with no symbol.
        return name != null && name.equals(m_symbol);
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    /** Moves the graph to another instrument. */
    public void setInstrument(Instrument instrument) {
        // Requires a non-null instrument. The name is left unchanged, and the bars are dropped
        // because they belong to the previous instrument.
        m_instrument = instrument;
        m_symbol = instrument.getSymbol();
        m_itemType = instrument.getItemType() == null ? null : instrument.getItemType().name();
        m_data = null;
    }

    public String getCustomName() {
        return m_customName;
    }

    public void setCustomName(String customName) {
        m_customName = customName;
    }

    public String getVariant() {
        return m_variant;
    }

    public int getGraphId() {
        return m_graphId;
    }

    public void setGraphId(int graphId) {
        m_graphId = graphId;
    }

    public void setGraphType(String graphType) {
        m_graphType = graphType;
    }

    public String getGraphType() {
        return m_graphType;
    }

    public Instrument getInstrument(ClientContext context) {
        // Looks up only while nothing is cached; once built, the instrument stays. A null context
        // or missing symbol returns whatever is cached, possibly null.
        if (m_instrument == null && m_symbol != null && context != null) {
            List<standin.ContractServer.Contract> found = context.getContractService().search(m_symbol);
            // With no search hit, an instrument is built from the symbol, the stored item type
            // (STOCK when that is null), exchange SMART and currency USD; otherwise the first hit
            // is converted.
            m_instrument = found.isEmpty() ? new Instrument(m_symbol, getItemType() == null ? ItemType.STOCK
                : getItemType(), "SMART", "USD") : context.getContractService().instrumentFor(found.get(0), null);
        }
        return m_instrument;
    }

    public Instrument getContract(ClientContext context) {
        return getInstrument(context);
    }

    public ItemType getItemType() {
        if (m_itemType == null) {
            return null;
        }
        // ItemType.valueOf throws IllegalArgumentException for a name no constant has; that case,
        // like a missing name, yields null.
        try {
            return ItemType.valueOf(m_itemType);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public PriceSource getPriceSource() {
        PriceSource source = PriceSources.fromName(m_priceSource);
        return source == null ? PriceSources.DEFAULT : source;
    }

    public PriceSource getDataSource(ClientContext context) {
        // The context plays no part here; the result is the same as getPriceSource.
        return getPriceSource();
    }

    public void setDataSource(PriceSource source) {
        m_priceSource = source.getName();
    }

    public TwsGraphSettings withPriceSource(PriceSource source) {
        // The copy builds its own series on its first getData; the original keeps its source and
        // bars.
        TwsGraphSettings copy = copy();
        copy.m_priceSource = source.getName();
        copy.m_data = null;
        return copy;
    }

    /** This graph in another bar size. */
    public TwsGraphSettings withBarSize(BarSize barSize) {
        TwsGraphSettings copy = copy();
        // Takes the id of the bar size's setting; the original graph is unchanged.
        copy.m_stepId = barSize.getSetting().getId();
        copy.m_data = null;
        return copy;
    }

    /** The sources the instrument's history offers: quotes for cash, trades and quotes otherwise. */
    public GraphContractInfo getContractInfo() {
        // A null or unparsable item type is not CASH, so such graphs are offered all three
        // sources.
        return new GraphContractInfo(getItemType());
    }

    public Setting getStep() {
        Setting step = SettingsRegistry.fromId(m_stepId);
        return step == null ? SettingsRegistry.getDefault() : step;
    }

    /** Changes the bar size; the graph's bars are then fetched anew. */
    public void setStep(Setting step) {
        // Setting the same step again keeps the current bars; only a real change discards them.
        // Requires a non-null step.
        if (step.getId() != m_stepId) {
            m_data = null;
        }
        m_stepId = step.getId();
    }

    /** The step a new step applies as: the new one, or the graph's own when none is given. */
    public Setting resolveStep(Setting step) {
        return step == null ? getStep() : step;
    }

    public Duration getDuration() {
        return Duration.DEFAULT;
    }

    public boolean isTickChart() {
        // A step with an interval of zero or less is treated as ticks rather than timed bars.
        return getStep().getInterval() <= 0;
    }

    public boolean isVwap() {
        return m_vwap;
    }

    public boolean plotsLastOrBidAsk() {
        PriceSource source = getPriceSource();
        // Compares by identity, so only the shared PriceSources constants match.
        return source == PriceSources.LAST || source == PriceSources.BID_ASK;
    }

    /** Price graphs carry volume and trades; midpoint graphs plot the midpoint. */
    public boolean hasUnit(MarketDataUnit unit) {
        // Example: a LAST graph has VOLUME and LAST_PRICE, a MIDPOINT graph has only
        // DEFAULT_PLOT_MIDPOINT, and any other source, such as BID_ASK, has none, so every unit
        // gives false.
        Set<MarketDataUnit> units = EnumSet.noneOf(MarketDataUnit.class);
        if (getPriceSource() == PriceSources.LAST) {
            units.add(MarketDataUnit.VOLUME);
            units.add(MarketDataUnit.LAST_PRICE);
        }
        if (getPriceSource() == PriceSources.MIDPOINT) {
            units.add(MarketDataUnit.DEFAULT_PLOT_MIDPOINT);
        }
        return units.contains(unit);
    }

    public boolean hasSpecialBar() {
        return PriceSources.isSpecial(getPriceSource().getType());
    }

    public boolean isValid() {
        // A null or empty symbol makes the graph invalid.
        return m_symbol != null && !m_symbol.isEmpty();
    }

    public boolean isMainGraph() {
        return m_mainGraph;
    }

    public void setMainGraph(boolean mainGraph) {
        m_mainGraph = mainGraph;
    }

    public boolean isStudy() {
        // Being a study depends only on carrying indicator settings, not on the main-graph flag.
        return m_indicatorSettings != null;
    }

    public GraphStudy getStudy() {
        return new GraphStudy(this);
    }

    public TwsIndicatorSettings getIndicatorSettings() {
        return m_indicatorSettings;
    }

    public TwsGraphSettings getLinkedGraph() {
        return m_linkedGraph;
    }

    public boolean isAdditional() {
        return m_additional;
    }

    public void setAdditional(boolean additional) {
        m_additional = additional;
    }

    public boolean isStepLocked() {
        return m_stepLocked;
    }

    public void setStepLocked(boolean stepLocked) {
        m_stepLocked = stepLocked;
    }

    public boolean isSuspended() {
        return m_suspended;
    }

    public void setSuspended(boolean suspended) {
        m_suspended = suspended;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }

    public boolean isCollapsed() {
        return m_collapsed;
    }

    public boolean isShowVolume() {
        return m_showVolume;
    }

    public void setShowVolume(boolean showVolume) {
        m_showVolume = showVolume;
    }

    public boolean isShowVolumeSubplot() {
        return m_showVolumeSubplot;
    }

    public boolean isShowPositionIndicator() {
        return m_showPositionIndicator;
    }

    public void setShowLegend(boolean showLegend) {
        m_showLegend = showLegend;
    }

    public boolean isShowLegend() {
        return m_showLegend;
    }

    public void setOverlay(boolean overlay) {
        m_overlay = overlay;
    }

    public void setLogScale(boolean logScale) {
        m_logScale = logScale;
    }

    public void setPaneIndex(int paneIndex) {
        m_paneIndex = paneIndex;
    }

    public int getPaneIndex() {
        return m_paneIndex;
    }

    public TwsGraphSettings$AxisSelection getAxisSelection() {
        return m_axisSelection;
    }

    /** The subchart the graph is drawn in: its pane, by key. */
    public GraphKey getSubchartInfo() {
        // Only the pane index goes into the key: pane 2 gives the key text 2||, shared by every
        // graph in that pane.
        return new GraphKey(String.valueOf(m_paneIndex), null, null);
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        m_timePeriod = timePeriod;
    }

    public TimePeriod getTimePeriod() {
        return m_timePeriod;
    }

    public long getLastUpdateTime() {
        return m_lastUpdateTime;
    }

    public void setLastUpdateTime(long time) {
        m_lastUpdateTime = time;
    }

    /** The graph's bars while the chart is open. */
    public synchronized HighLowDataSeries getData() {
        // Built lazily with the step current at that moment; the lock makes concurrent callers of
        // this method get one series. Clearing m_data elsewhere makes the next call build a new
        // one.
        if (m_data == null) {
            m_data = new HighLowDataSeries(getStep(), this);
        }
        return m_data;
    }

    /** Gives this graph data of its own (after the settings were copied from another chart). */
    public synchronized void cloneData() {
        // Nulls the field rather than copying, so the next getData builds a new series for this
        // graph.
        m_data = null;
    }

    public Instrument getContractFor(solleza.LookupContext type) {
        // The lookup context is not consulted; the contract comes from the shared ClientContext
        // instance.
        return getInstrument(ClientContext.getInstance());
    }

    public StepRange getStepRange(solleza.LookupContext type) {
        // When no instrument is found, the range has a null contract and matches no graph.
        return new InstrumentStepRange(getContractFor(type));
    }

    /** True when the graph belongs to the range's instrument. */
    public boolean matches(StepRange range) {
        // A null range matches nothing; otherwise the range decides, by symbol for an
        // InstrumentStepRange.
        return range != null && range.matches(this);
    }

    public String getDescription() {
        // Relies on the toString of the step setting and of the price source.
        return m_symbol + " " + getStep() + " " + getPriceSource();
    }

    public String toShortString() {
        // Studies show their name and other graphs their symbol, followed by source and step.
        return (isStudy() ? m_name : m_symbol) + "/" + getPriceSource() + "/" + getStep();
    }

    public TwsGraphSettings copy() {
        try {
            // Object.clone copies every field shallowly, so indicator settings, linked graph,
            // instrument and cached data are shared until replaced.
            return (TwsGraphSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not expected, since the class implements Cloneable; wrapped as unchecked all the
            // same.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toShortString();
    }
}
