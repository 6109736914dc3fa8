/*
 * Holds the settings of one chart window: its time period and date range, display flags, sub-chart
 * bounds, the graph settings keyed by GraphKey, and the annotation, marker and text-annotation
 * lists. Most graph edits go through a filtered iterator over the live graph map and
 * forEachGraphSettings, which takes each match out, applies an action and re-adds it through
 * addGraphs, where an additional graph and its non-additional counterpart are reconciled. The time
 * period is kept in three stored fields (a predefined id, or a count plus a unit name) and
 * resolved lazily into a cached TimePeriod; display and highlight periods are optional overrides
 * laid on top of it. On first access, the deprecated per-chart annotation lists are moved into
 * per-window shared maps keyed by primary graph name and bar size. After loading, readResolve
 * keeps one main graph and purges invalid entries from the shared maps.
 */
package belvalio.chart;

import solleza.LookupContext;
import solleza.SettingsSelector;
import solleza.data.TimeUnit2;
import solleza.settings.PriceSource;
import solleza.settings.PriceSources;
import solleza.settings.Setting;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodData;
import solleza.settings.TimePeriodIds;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import jclient.ChartOwner;
import jclient.ClientContext;
import jclient.Instrument;

import jfix.ContractDetails;
import jfix.ItemType;
import jfix.RightFormatter;

import chart.settings.BarZoneFieldsSettings;
import chart.settings.ChartWindowConfig;
import chart.settings.ChartWindowConfig$PositionIndicatorType;

import ji18n.Language;

import belvalio.JtsCalendarWrapper;
import belvalio.chart.share.SharedBaseGraphMap;
import belvalio.chart.share.SharedTrendlineKey;
import belvalio.chart.share.TrendlineShareMode;

import jutils.ChartLog;
import jutils.ChartLogWriter;
import jutils.Iterables;
import jutils.JtsCalendar;
import jutils.MapValueComparator;
import jutils.StepKey;
import jutils.StringUtils;
import jutils.collection.CollectionUtils;
import jutils.pattern.Copyable;
import jutils.pattern.functor.BiFunctor;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;
import mivalia.ListOfStrings;
import mivalia.ParseOnly;

import trader.common.StrikeFormatter;

/**
 * Cloning is shallow apart from the id reset; cloneWithGraphs also replaces the graph map with a
 * deep copy.
 */
public class TwsChartSettings implements Cloneable, DontObfuscate, IReadResolvable {

	/**
	 * Shared instance made with the no-arg constructor: not restored, id 0, empty graph map and no
	 * primary graph.
	 */
	public static final TwsChartSettings DEFAULT = new TwsChartSettings();
	/**
	 * Graph filters handed to iterateGraphs; each instance is reused on every call.
	 */
	private static final GraphFilter ACTIVE_FILTER = new ActiveGraphFilter();
	private static final GraphFilter ADDITIONAL_FILTER = new AdditionalGraphFilter();
	private static final GraphFilter PENDING_FILTER = new PendingGraphFilter();
	/**
	 * Visitor that containsStep passes to StepRanges.accept to decide whether a step range is
	 * supported.
	 */
	private static final StepRangeVisitor<Boolean> PREDICATE_FILTER = new SupportedStepVisitor();
	/**
	 * Functor that applyStepFromList passes to applyStepToGraphs; callers may pass
	 * ALT_STEP_FUNCTOR instead.
	 */
	public static final BiFunctor<TwsGraphSettings, Setting, Void> DEFAULT_STEP_FUNCTOR = new DefaultStepFunctor();
	public static final BiFunctor<TwsGraphSettings, Setting, Void> ALT_STEP_FUNCTOR = new AltStepFunctor();

	public static final String VOLUME_NAME = "Volume";
	/**
	 * Same value that m_timePeriod holds when no predefined period id is stored.
	 */
	public static final int UNSET = -1;
	/**
	 * Config index assumed when the window config stores none for the current step and period;
	 * updateConfigIndex clears the stored entry instead of writing this value.
	 */
	private static final int DEFAULT_INDEX = 1;

	public static ClientContext getContext() {
		return ClientContext.getInstance();
	}

	/**
	 * Localized at construction, so the default title depends on the language active at that
	 * moment.
	 */
	private String m_title = Language.get("None");

	/**
	 * Predefined period id, or -1 when the period is stored as count plus unit name or is custom;
	 * UNIQUE stores Integer.MAX_VALUE here.
	 */
	private int m_timePeriod = -1;

	/**
	 * Used only when m_timePeriod is negative; 0 means no count-based period is stored.
	 */
	private int m_timePeriodCount;

	/**
	 * Unit name that TimeUnit2.fromName reads back together with m_timePeriodCount, the string
	 * form of UNIQUE, or empty.
	 */
	private String m_timePeriodName;

	/**
	 * Null means no start date; getFromMillis then reports Long.MAX_VALUE.
	 */
	private JtsCalendarWrapper m_dateAndTimeFrom = null;

	private JtsCalendarWrapper m_dateAndTimeTo = null;

	/**
	 * Requested dynamic mode; isEffectiveDynamic further requires hasNoSpecialGraphs.
	 */
	private boolean m_dynamicOrStatic = true;

	private boolean m_updateLine = true;

	/**
	 * Only set through setForceUserTimeZone, which keeps it false on restored charts.
	 */
	private boolean m_forceUserTimeZone = false;

	private boolean m_alwaysOnTop = false;

	private boolean m_useRTH = true;
	private boolean m_timeSales = false;
	private boolean m_showCrosshair;
	private boolean m_showHotButtons;
	private boolean m_showButtonsPanel;
	private boolean m_showQuotePanel;
	private boolean m_logPriceAxis;
	private boolean m_autoTimePeriod;
	private boolean m_fitStudies = true;

	private boolean m_showVerticalScrollbar = true;

	/**
	 * Created lazily by getMaxTimePeriod when absent after loading.
	 */
	private TimePeriodData m_maxTimePeriod;

	/**
	 * Auto-period flag captured when a highlight period is first set, and written back to
	 * m_autoTimePeriod when the highlight is cleared.
	 */
	private transient boolean m_savedAutoTimePeriod;

	/**
	 * Deprecated per-chart list read only from stored data; getSharedMarkerMap moves its content
	 * into m_markersOfWindow and then sets it to null.
	 */
	@ParseOnly
	@Deprecated
	private TwsListOfMarkers m_markers = new TwsListOfMarkers();

	@ParseOnly
	@Deprecated
	private TwsListOfAnnotations m_annotations = new TwsListOfAnnotations();

	@ParseOnly
	@Deprecated
	private TwsListOfTextAnnotations m_textAnnotations = new TwsListOfTextAnnotations();

	/**
	 * Per-window shared maps, created on first DISTINCT-mode access and filled from the deprecated
	 * lists.
	 */
	private SharedAnnotationMap m_annotationsOfWindow;
	private SharedMarkerMap m_markersOfWindow;
	private SharedTextAnnotationMap m_textAnnotationsOfWindow;
	private int m_savedDomainStackSize;
	private double m_rangeLowerBound;
	private double m_rangeUpperBound;
	/**
	 * Integer.MAX_VALUE in any of the four bounds means no sub-chart location is stored (see
	 * hasSubChartLocation).
	 */
	private int m_subChartLocationX = Integer.MAX_VALUE;
	private int m_subChartLocationY = Integer.MAX_VALUE;
	private int m_subChartWidth = Integer.MAX_VALUE;
	private int m_subChartHeight = Integer.MAX_VALUE;
	/**
	 * -1 until setSubChartDivider stores a position.
	 */
	private int m_subChartDivider = -1;
	private boolean m_subchartIcon;
	private boolean m_showConstantBar;
	private int m_numberOfConstantBar;
	private boolean m_showChartTrader;
	private boolean m_collapseQuotePanel;
	private boolean m_showTrades;
	private boolean m_showDailyPnL;
	private int m_id;
	private int m_rightMargin;
	private boolean m_showLegend;
	private boolean m_autoShowLegend;
	private boolean m_showNews;
	private boolean m_showPriorClose = true;
	private boolean m_showQuoteZone = true;
	private boolean m_showBarZone;
	private ChartWindowConfig$PositionIndicatorType m_positionIndicatorType;
	private boolean m_showPositionIndicator;
	private String m_templateName;
	private String m_lastTemplateName;
	private boolean m_showVwapOnBar;
	private boolean m_highlightLast;
	private boolean m_highlightBidAsk;
	private boolean m_highlightHighLow;
	private boolean m_highlightCursorPrice;
	private boolean m_showDividend;
	private boolean m_showCashDividendIndicator;
	private boolean m_enableOrderLabel;
	private boolean m_thumbChart;

	private boolean m_daylineup;
	private boolean m_showPriceChange = true;
	private long m_meetingTime;
	/**
	 * Graph settings keyed by GraphKey; replaced wholesale by setGraphs and cloneWithGraphs.
	 */
	private TwsGraphSettingsMap m_graphs = new TwsGraphSettingsMap();
	private TwsRemovedDataMap m_removedDataMap = new TwsRemovedDataMap();
	/**
	 * May be null after loading, so getReplacedDataMap recreates it on demand; m_subPlotHeight and
	 * both string lists below are handled the same way.
	 */
	private BarReplacementMap m_replacedDataMap = new BarReplacementMap();
	private SubPlotHeightMap m_subPlotHeight = new SubPlotHeightMap();
	private ListOfStrings m_additionalIndexConids;
	private ListOfStrings m_hiddenSubplotNames;

	/**
	 * True only when built through the public constructor with a graph; it changes how the primary
	 * graph and default period are resolved and turns off several has* checks.
	 */
	private transient boolean m_restored = false;
	private transient boolean m_changed = false;
	private transient boolean m_temporary = false;
	private transient String m_key = null;
	/**
	 * Consulted by getPrimaryGraph only while m_restored is true; otherwise the map decides.
	 */
	private transient TwsGraphSettings m_primaryGraph;
	private transient Window m_window;
	private transient boolean m_suspended = false;
	/**
	 * Cache filled by getTimePeriod and replaced by applyTimePeriod, which also clears the display
	 * and highlight overrides below.
	 */
	private transient TimePeriod m_resolvedPeriod;
	private transient TimePeriod m_displayPeriod;
	private transient TimePeriod m_highlightPeriod;
	/**
	 * Final, so a shallow clone shares the same stack with its source.
	 */
	private final transient SavedRangeStack m_rangeStack = new SavedRangeStack();
	private transient boolean m_fitted;
	private transient TwsChartAnnotation$ArrowType m_arrowType = TwsChartAnnotation$ArrowType.LINE;
	private transient long m_savedTimestamp;
	private transient int m_currentDomainIndex;
	private transient boolean m_initialized;
	private transient ChartWindowConfig m_windowConfig;
	private transient boolean m_configured;
	private transient ChartOwner m_owner;
	private transient boolean m_minimized;
	/**
	 * Null means getConfigIndex must ask the window config again.
	 */
	private transient Integer m_cachedConfigIndex = null;
	private transient boolean m_locked;
	private transient boolean m_frozen;

	/**
	 * Leaves the chart unrestored with id 0 and no graphs; the period resolves on first
	 * getTimePeriod.
	 */
	public TwsChartSettings() {
	}

	/**
	 * Public path always marks the chart as restored.
	 */
	public TwsChartSettings(TwsGraphSettings graph, JtsCalendar fromDate, JtsCalendar toDate, boolean useRTH,
			String key) {
		this(graph, fromDate, toDate, useRTH, key, true);
	}

	/**
	 * The primary graph is both remembered in m_primaryGraph and put into the map under its own
	 * key, and a fresh id is generated.
	 */
	private TwsChartSettings(TwsGraphSettings primaryGraph, JtsCalendar fromDate, JtsCalendar toDate, boolean useRTH,
			String key, boolean restored) {
		m_restored = restored;
		m_dateAndTimeFrom = JtsCalendarWrapper.update(m_dateAndTimeFrom, fromDate);
		m_dateAndTimeTo = JtsCalendarWrapper.update(m_dateAndTimeTo, toDate);
		m_useRTH = useRTH;
		m_key = key;
		m_primaryGraph = primaryGraph;
		m_graphs.put(primaryGraph.getGraphKey(), primaryGraph);
		assignNewId();
	}

	/**
	 * Adds each graph under the key derived from its contract, price source and qualifier. A
	 * non-study graph with an alternate key is checked against its counterpart, the key it would
	 * have with the additional flag flipped. If a different counterpart is present, an incoming
	 * additional graph is skipped and the existing one is kept, while an incoming non-additional
	 * graph replaces the counterpart. Example: with B (non-additional) stored, adding additional A
	 * with the same contract leaves only B; with A stored, adding B removes A and stores B. A
	 * plain put still overwrites any graph already stored under the same key.
	 */
	public void addGraphs(Collection<TwsGraphSettings> graphs) {
		for (TwsGraphSettings graph : graphs) {
			GraphKey graphKey = TwsGraphSettings.createGraphKey(graph.getKeyContract(), graph.getPriceSource(),
					graph.getKeyQualifier());
			if (graph.hasAlternateKey() && !graph.isStudy()) {
				boolean additional = graph.isAdditional();
				// The flag flip is temporary and is undone right after the counterpart key is
				// built; without the restore the graph would be stored with the wrong additional
				// state.
				graph.setAdditional(!additional);
				// key the same graph would have with the additional flag flipped
				GraphKey nonAdditionalKey = TwsGraphSettings.createGraphKey(graph.getKeyContract(),
						graph.getPriceSource(), graph.getKeyQualifier());
				graph.setAdditional(additional);
				TwsGraphSettings nonAdditional = m_graphs.getGraph(nonAdditionalKey);
				if (nonAdditional != null) {
					// The same instance found under the counterpart key is simply put again under
					// its current key.
					if (nonAdditional != graph) {
						if (additional) {
							ChartLog.log(ChartLogWriter.DebugArea.GRAPHS,
									Level.FINE,
									"Skip additional", graphKey,
									nonAdditional.toShortString(),
									graph.toShortString());
							continue;
						}
						ChartLog.log(ChartLogWriter.DebugArea.GRAPHS,
								Level.FINE,
								"Remove existing additional",
								graphKey, nonAdditional.toShortString(),
								graph.toShortString());
						m_graphs.removeGraph(nonAdditionalKey);
					}
					ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, "Add",
							graphKey, graph.toShortString(),
							Boolean.valueOf(graph.isMainGraph()));
					m_graphs.put(graphKey, graph);
				} else {
					ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, "Add",
							graphKey, graph.toShortString(),
							Boolean.valueOf(graph.isMainGraph()));
					m_graphs.put(graphKey, graph);
				}
			} else {
				ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, "Add",
						graphKey, graph.toShortString(),
						Boolean.valueOf(graph.isMainGraph()));
				m_graphs.put(graphKey, graph);
			}
		}
	}
	
	/**
	 * Every graph gets the chart's resolved period; getTimePeriod resolves once and then returns
	 * the cache.
	 */
	public void applyPeriodToGraphs() {
		for (TwsGraphSettings graph : m_graphs.values()) {
			graph.setTimePeriod(getTimePeriod());
		}
	}

	/**
	 * Each changed entry renames the graphs on its contract to the entry's name via SetNameAction;
	 * unchanged entries are left alone.
	 */
	public void applyRanges(ContractNameMap ranges) {
		ContractNameIterator iter = ranges.entries();
		while (iter.hasNext()) {
			ContractNameEntry range = iter.next();
			if (!range.isUnchanged()) {
				addNamedGraph(range.getContract(), range.getName());
			}
		}
	}

	/**
	 * Inverse of applyRanges: graphs matching the entry's name are moved onto the entry's contract
	 * through SetStepRangeAction.
	 */
	public void applyRangesReversed(ContractNameMap ranges) {
		ContractNameIterator iter = ranges.entries();
		while (iter.hasNext()) {
			ContractNameEntry range = iter.next();
			if (!range.isUnchanged()) {
				putNamedGraph(range.getName(), range.getContract());
			}
		}
	}

	public void applyStepFromList(StepKey name, List<Setting> enabledSteps) {
		// Select setting
		List<Setting> sourceList = SettingsSelector.findSettings(name, null, false);
		// A null or empty list of enabled steps leaves the candidates unfiltered; otherwise only
		// candidates present in it survive.
		if (enabledSteps != null && !enabledSteps.isEmpty()) {
			sourceList.retainAll(enabledSteps);
		}

		// If pickSetting returns null, for example when retainAll emptied the list, the error
		// below is logged and no graph changes.
		Setting setting = SettingsSelector.pickSetting(null, sourceList, false);

		if (setting != null) {
			applyStepToGraphs(setting, DEFAULT_STEP_FUNCTOR, false);
		} else {
			StringUtils.logError("No valid step found: " + name);
		}
	}

	/**
	 * A non-empty or null step is accepted; a null step still reaches graph.resolveStep. Graphs
	 * with a locked step are skipped, and main graphs are skipped when skipHistory is set. The
	 * functor gets each graph together with the step that graph resolved from the requested one.
	 */
	public void applyStepToGraphs(Setting step, BiFunctor<TwsGraphSettings, Setting, Void> functor,
			boolean skipHistory) {
		// Sanity check
		if (step != null && step.isEmpty()) {
			StringUtils.logError("Invalid step: " + step);
			return;
		}

		// Apply the step function to all graphs
		for (TwsGraphSettings graph : getGraphs().values()) {
			if (graph.isStepLocked()) {
				continue;
			}

			if (skipHistory && graph.isMainGraph()) {
				continue;
			}

			Setting graphOldStep = graph.resolveStep(step);
			functor.apply(graph, graphOldStep);
		}
	}

	/**
	 * Walks the map until the first suspended graph; false for an empty map.
	 */
	private boolean anyGraphSuspended() {
		for (TwsGraphSettings graph : m_graphs.values()) {
			if (graph.isSuspended()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Falls back to the chart window config from the client context when none is attached; here
	 * only hasWindowConfigFlag and getBarZoneFields use this fallback.
	 */
	private ChartWindowConfig getWindowConfig() {
		ChartWindowConfig config = m_windowConfig;
		if (config == null) {
			config = getContext().getChartServices().getSettings().getChartWindowConfig();
		}
		return config;
	}

	private void putNamedGraph(String folderName, Instrument contract) {
		// Graphs whose name matches the folder name are moved onto the given contract's step range
		// and re-added through addGraphs.
		forEachGraphSettings(iterateGraphs(new NameFilter(
				folderName, null)), new SetStepRangeAction(
				new InstrumentStepRange(contract), null));
	}

	/**
	 * A graph can only join when a primary graph exists, is neither enabled nor showing a special
	 * bar, has no linked graph, and some study already on the chart shares the new graph's first
	 * symbol by id or name. The new graph must have a study with at least one symbol.
	 */
	public boolean canAddGraph(TwsGraphSettings newGraph) {
		TwsGraphSettings primaryGraph = getPrimaryGraph();
		return !isDisplayedOnChart() && primaryGraph != null && primaryGraph.getLinkedGraph() == null
				&& (matchesFirstSymbolId(newGraph)
				|| matchesFirstSymbolName(newGraph));
	}

	public boolean canReplaceGraph(TwsGraphSettings newSettings) {
		// A non-study graph short-circuits to false before any symbol lookup.
		return newSettings.isStudy() && (matchesFirstSymbolId(newSettings)
				|| matchesFirstSymbolName(newSettings));
	}

	private boolean matchesFirstSymbolId(TwsGraphSettings settings) {
		// Compares the first symbol id of the given graph with the first symbol id of every study
		// graph on the chart.
		String symbolId = settings.getStudy().getSymbols(settings)[0].getId();
		for (TwsGraphSettings graph : m_graphs.values()) {
			if (graph.isStudy()
					&& StringUtils.equal(symbolId, graph.getStudy().getSymbols(graph)[0].getId())) {
				return true;
			}
		}
		return false;
	}

	private boolean matchesFirstSymbolName(TwsGraphSettings settings) {
		// Unlike the id match, every graph is asked via hasSymbolName, studies or not.
		String symbolName = settings.getStudy().getSymbols(settings)[0].getName();
		for (TwsGraphSettings graph : m_graphs.values()) {
			if (graph.hasSymbolName(symbolName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the template name when the chart's step or period no longer matches what is passed
	 * in. The step is compared by reference. The period counts as changed when an auto chart is
	 * given a non-AUTO period, or when a fixed chart's resolved period differs by equals. Example:
	 * auto chart, AUTO passed and the same step instance gives false and keeps the template. The
	 * old name moves to m_lastTemplateName so it can still be displayed.
	 */
	public static boolean clearTemplateIfChanged(TwsChartSettings settings, TimePeriod timePeriod, Setting step) {
		if (StringUtils.isNotEmpty(settings.getTemplateName())) {
			boolean stepChanged = settings.getPrimaryGraph().getStep() != step;
			boolean periodChanged = (settings.isAutoTimePeriod() && timePeriod != TimePeriod.AUTO)
					|| (!settings.isAutoTimePeriod() && !settings.getTimePeriod().equals(timePeriod));

			if (stepChanged || periodChanged) {
				ChartLog.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, "chart template name removed",
						settings.getTemplateName(), settings);

				settings.m_lastTemplateName = settings.getTemplateName();
				settings.setTemplateName(null);

				return true;
			}
		}

		return false;
	}

	public void updateTemplateAfterGraphChange(TwsGraphSettingsMap oldSettingsMap) {
		// Nothing to compare without a template name or an old map.
		if (!StringUtils.isNotEmpty(m_templateName) || oldSettingsMap == null) {
			return;
		}

		// 比較兩邊是否有相同數量的圖
		boolean removeTemplate = false;
		// Only key sets are compared, not graph contents. Example: old keys {A, B} and new keys
		// {A, C} have equal sizes, but C is missing from the old map, so the template is removed.
		if (m_graphs.size() != oldSettingsMap.size()) {
			removeTemplate = true;
		} else {
			// 比較每個圖
			for (GraphKey graphKey : m_graphs.keySet()) {
				TwsGraphSettings oldSettings = oldSettingsMap.getGraph(graphKey);
				if (oldSettings == null) {
					removeTemplate = true;
					break;
				}
			}
		}

		if (removeTemplate) {
			ChartLog.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, oldSettingsMap.getPrimaryGraph(),
					"chart template name is removed due to graph change", m_templateName);

			m_lastTemplateName = m_templateName;
			m_templateName = null;
		}
	}

	/**
	 * Each graph copies its own data; the map and its keys stay as they are.
	 */
	public void cloneAllGraphs() {
		for (TwsGraphSettings graph : m_graphs.values()) {
			graph.cloneData();
		}
	}

	@Override
	public TwsChartSettings clone() {
		try {
			TwsChartSettings cloned = (TwsChartSettings) super.clone();
			cloned.resetId();
			return cloned;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Only the graph map is deep-copied; the other references stay shared with this chart.
	 */
	public TwsChartSettings cloneWithGraphs() {
		TwsChartSettings cloned = clone();
		cloned.setGraphs(getGraphs().deepCopy());
		return cloned;
	}

	public TimePeriodData getMaxTimePeriod() {
		if (m_maxTimePeriod == null) {
			m_maxTimePeriod = TimePeriodData.createDefault();
		}
		return m_maxTimePeriod;
	}

	/**
	 * Matches by price source name against the special-bar and synthetic-bar sources.
	 */
	public boolean hasSpecialBarSettings() {
		if (findMatchingSetting(PriceSources.SPECIAL_BARS) != null) {
			return true;
		}

		if (findMatchingSetting(PriceSources.SYNTHETIC_BARS) != null) {
			return true;
		}

		return false;
	}

	public String getTemplateDisplayName() {
		return formatTemplateName(m_templateName);
	}

	public String getLastTemplateDisplayName() {
		return formatTemplateName(m_lastTemplateName);
	}

	/**
	 * Null passes through unchanged instead of being formatted.
	 */
	private static String formatTemplateName(String templateName) {
		return (templateName == null) ? null : ChartWindowConfig.formatTemplateName(templateName);
	}

	public void resetCachedConfigIndex() {
		m_cachedConfigIndex = null;
	}

	/**
	 * The index is looked up by the primary graph's step id and by AUTO or the resolved period,
	 * and cached until resetCachedConfigIndex. It needs m_windowConfig and a primary graph with a
	 * step to be present.
	 */
	public int getConfigIndex() {
		if (m_cachedConfigIndex == null) {
			m_cachedConfigIndex = m_windowConfig.getConfigIndex(getPrimaryGraph().getStep().getId(),
					isAutoTimePeriod() ? TimePeriod.AUTO : getTimePeriod());

			// no stored index is treated as the default one
			if (m_cachedConfigIndex == null) {
				m_cachedConfigIndex = DEFAULT_INDEX;
			}
		}
		return m_cachedConfigIndex;
	}

	public void updateConfigIndex(int configId) {
		// The default index is stored as the absence of an entry, so getConfigIndex returns 1
		// again after it is cleared.
		if (configId == DEFAULT_INDEX) {
			m_windowConfig.clearConfigIndex(getPrimaryGraph().getStep().getId(),
					isAutoTimePeriod() ? TimePeriod.AUTO : getTimePeriod());
		} else {
			m_windowConfig.setConfigIndex(getPrimaryGraph().getStep().getId(),
					isAutoTimePeriod() ? TimePeriod.AUTO : getTimePeriod(), configId);
		}

		// The cache is dropped so the next getConfigIndex reads the newly stored value.
		resetCachedConfigIndex();
	}

	/**
	 * Resolves in this order: the auto flag gives AUTO; a stored id of 0 or more gives the
	 * predefined period; a positive count with a known unit name gives TimePeriod.of(count, unit);
	 * anything else falls back to the default. Example: id -1, count 5 and a recognized unit name
	 * give a period of 5 of that unit. An unknown unit name applies nothing, so the warning below
	 * is logged and the default is used. The result stays cached until applyTimePeriod replaces
	 * it.
	 */
	public TimePeriod getTimePeriod() {
		if (m_resolvedPeriod == null) {
			if (m_autoTimePeriod) {
				// AUTO is cached directly, without applyTimePeriod, so the stored id, count and
				// name are left as they were.
				m_resolvedPeriod = TimePeriod.AUTO;
			} else if (m_timePeriod >= 0) {
				applyTimePeriod(TimePeriodIds.fromId(m_timePeriod));
			} else if (m_timePeriodCount > 0) {
				if (StringUtils.isNotEmpty(m_timePeriodName)) {
					TimeUnit2 timeUnit = TimeUnit2.fromName(m_timePeriodName);
					if (timeUnit != null) {
						applyTimePeriod(TimePeriod.of(m_timePeriodCount, timeUnit));
					}
				} else {
					resolveDefaultTimePeriod();
				}
			} else {
				resolveDefaultTimePeriod();
			}

			if (m_resolvedPeriod == null) {
				ChartLog.log(ChartLogWriter.DebugArea.CONFIG, Level.WARNING,
						"Invalid time period, using default", Integer.valueOf(m_timePeriod),
						Integer.valueOf(m_timePeriodCount), m_timePeriodName);
				resolveDefaultTimePeriod();
			}
		}
		return m_resolvedPeriod;
	}

	/**
	 * The configured default applies only to charts that are not restored and only when the
	 * context does not force a fixed default. Otherwise the period is 1 of TimeUnit2.DEFAULT_UNIT.
	 */
	private void resolveDefaultTimePeriod() {
		// A missing window config also leads to the fixed 1-unit period.
		if (!m_restored && !getContext().usesFixedDefaultPeriod() && m_windowConfig != null) {
			applyTimePeriod(m_windowConfig.getDefaultTimePeriod());
		} else {
			applyTimePeriod(TimePeriod.of(1, TimeUnit2.DEFAULT_UNIT));
		}
	}

	/**
	 * Adds the name when absent and removes it when present; the list is created on first use.
	 */
	public void toggleHiddenSubplot(String plotName) {
		// Toggle
		if (getHiddenSubplotNames().contains(plotName)) {
			getHiddenSubplotNames().remove(plotName);
		} else {
			getHiddenSubplotNames().add(plotName);
		}
	}

	/**
	 * Only custom, AUTO and UNIQUE periods are accepted here; any other period returns without
	 * changing anything. The auto flag becomes true only for AUTO, and the cached config index is
	 * dropped only when the resolved period actually changed.
	 */
	public void setTimePeriod(TimePeriod period) {
		if (TimePeriod.isCustom(period)
				|| (period == TimePeriod.AUTO || period == TimePeriod.UNIQUE)) {
			setAutoTimePeriod(period == TimePeriod.AUTO);
		} else {
			return;
		}

		if (applyTimePeriod(period)) {
			resetCachedConfigIndex();
		}
	}

	/**
	 * Encodes the period into the three stored fields and caches it. UNIQUE puts Integer.MAX_VALUE
	 * in both numbers and its string in the name. A custom period clears all three, so after
	 * reloading it resolves to the default. A predefined period stores only its id, and any other
	 * period stores count and unit name with id -1. Example: a period with id 3 leaves
	 * m_timePeriod 3, count 0 and name "". The return value tells whether the resolved period
	 * changed.
	 */
	public boolean applyTimePeriod(TimePeriod period) {
		boolean changed = !StringUtils.equal(m_resolvedPeriod, period);
		if (TimePeriod.UNIQUE == period) {
			m_timePeriod = Integer.MAX_VALUE;
			m_timePeriodCount = Integer.MAX_VALUE;
			m_timePeriodName = period.toString();
		} else if (TimePeriod.isCustom(period)) {
			m_timePeriod = -1;
			m_timePeriodCount = 0;
			m_timePeriodName = "";
		} else if (period.getId() >= 0) {
			m_timePeriod = period.getId();
			m_timePeriodCount = 0;
			m_timePeriodName = "";
		} else {
			m_timePeriod = -1;
			m_timePeriodCount = period.getCount();
			m_timePeriodName = period.getUnit().getName();
		}
		m_resolvedPeriod = period;
		// A new base period discards both overrides, so display and highlight fall back to it.
		m_displayPeriod = null;
		m_highlightPeriod = null;
		return changed;
	}

	/**
	 * Lookup chain: highlight, then display, then resolved period.
	 */
	public TimePeriod getDisplayPeriod() {
		if (m_displayPeriod != null) {
			return m_displayPeriod;
		} else {
			return getTimePeriod();
		}
	}

	public TimePeriod getHighlightPeriod() {
		if (m_highlightPeriod != null) {
			return m_highlightPeriod;
		} else {
			return getDisplayPeriod();
		}
	}

	/**
	 * The first non-null highlight saves the auto flag; later non-null values replace the
	 * highlight without saving it again. Clearing a highlight that was set restores only the auto
	 * flag, not the resolved period. Clearing when none is set changes nothing.
	 */
	public void setHighlightPeriod(TimePeriod period) {
		if (period != null && m_highlightPeriod == null) {
			m_savedAutoTimePeriod = isAutoTimePeriod();
		}
		if (period != null) {
			m_highlightPeriod = period;
		} else {
			if (m_highlightPeriod != null) {
				m_autoTimePeriod = m_savedAutoTimePeriod;
			}
			m_highlightPeriod = period;
		}
	}

	public BarReplacementMap getReplacedDataMap() {
		if (m_replacedDataMap == null) {
			m_replacedDataMap = new BarReplacementMap();
		}
		return m_replacedDataMap;
	}

	public void setAdditionalIndexConids(ListOfStrings additionalIndexConids) {
		m_additionalIndexConids = additionalIndexConids;
	}

	public ListOfStrings getAdditionalIndexConids() {
		if (m_additionalIndexConids == null) {
			m_additionalIndexConids = new ListOfStrings();
		}
		return m_additionalIndexConids;
	}

	public ListOfStrings getHiddenSubplotNames() {
		if (m_hiddenSubplotNames == null) {
			m_hiddenSubplotNames = new ListOfStrings();
		}
		return m_hiddenSubplotNames;
	}

	private SubPlotHeightMap getSubPlotHeightMap() {
		if (m_subPlotHeight == null) {
			m_subPlotHeight = new SubPlotHeightMap();
		}
		return m_subPlotHeight;
	}

	/**
	 * A primary graph without a step reports false; a missing primary graph is not handled here.
	 */
	public boolean isPrimaryStepFlag() {
		Setting primarySetting = getPrimaryGraph().getStep();
		// 如果主圖沒有 Setting 的話，就顯示這隻 flag 是 false
		return primarySetting == null ? false : primarySetting.isFlagged();
	}

	/**
	 * True only for an unrestored chart where no graph shows a position indicator and none is
	 * suspended.
	 */
	private boolean hasNoSpecialGraphs() {
		return !isRestored() && !anyGraphHasPositionIndicator() && !anyGraphSuspended();
	}

	public boolean isPrimaryGraphEnabled() {
		TwsGraphSettings graph = getPrimaryGraph();
		return graph == null ? false : graph.isEnabled();
	}

	/**
	 * The primary graph counts as shown when it is enabled or carries a special bar.
	 */
	public boolean isDisplayedOnChart() {
		return isPrimaryGraphEnabled() || hasPrimaryGraphSpecialBar();
	}

	public boolean hasPrimaryGraphSpecialBar() {
		TwsGraphSettings graph = getPrimaryGraph();
		return graph == null ? false : graph.hasSpecialBar();
	}

	public boolean isPrimaryGraphCollapsed() {
		TwsGraphSettings graph = getPrimaryGraph();
		return graph == null ? false : graph.isCollapsed();
	}

	public boolean hasDualAxis() {
		for (TwsGraphSettings graph : m_graphs.values()) {
			if (graph.getAxisSelection() == TwsGraphSettings$AxisSelection.DUAL) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the price source of the first graph, in map order, whose source has the same name,
	 * not the argument itself; null when none matches.
	 */
	public PriceSource findMatchingSetting(PriceSource match) {
		for (TwsGraphSettings graph : m_graphs.values()) {
			if (StringUtils.equal(graph.getPriceSource().getName(), match.getName())) {
				return graph.getPriceSource();
			}
		}

		return null;
	}

	/**
	 * Duplicates collapse by PriceSource equality, and the array order is not defined.
	 */
	public PriceSource[] getDistinctSettings() {
		Set<PriceSource> settings = new HashSet<PriceSource>();

		for (TwsGraphSettings graph : m_graphs.values()) {
			settings.add(graph.getPriceSource());
		}

		return settings.toArray(new PriceSource[settings.size()]);
	}

	/** The contracts of the graphs (see {@link #getContracts()}). */
	public LinkedHashSet<Instrument> getInstruments() {
		// Same set as getContracts.
		return getContracts();
	}

	/**
	 * The primary graph's contract is added first so it leads the insertion order; when the loop
	 * meets it again, the set drops the duplicate.
	 */
	public LinkedHashSet<Instrument> getContracts() {
		LinkedHashSet<Instrument> contracts = new LinkedHashSet<Instrument>();
		TwsGraphSettings primaryGraph = getPrimaryGraph();
		if (primaryGraph != null) {
			contracts.add(primaryGraph.getContract(getContext()));
		}
		for (TwsGraphSettings graph : m_graphs.values()) {
			contracts.add(graph.getContract(getContext()));
		}
		return contracts;
	}

	public int getSubPlotHeight(String subPlot) {
		return getSubPlotHeightMap().get(subPlot);
	}

	public void setSubPlotHeight(String subPlot, int height) {
		getSubPlotHeightMap().put(subPlot, height);
	}

	public void removeSubPlotHeight(String subplotName) {
		getSubPlotHeightMap().remove(subplotName);
	}

	public SubPlotHeightMap getSubPlotHeightCopy() {
		SubPlotHeightMap copy = new SubPlotHeightMap();
		copy.putAll(getSubPlotHeightMap());
		return copy;
	}

	// The volume plot name is matched against every graph that shows volume
	public boolean hasVisibleVolumeOf(String plotName) {
		// A study plot matches only if the graph is visible, but the volume name matches any graph
		// with volume shown, hidden or not. Example: plotName "Volume" and a hidden graph showing
		// volume give true.
		boolean volume = VOLUME_NAME.equals(plotName);
		for (TwsGraphSettings graph : m_graphs.values()) {
			if (graph.isVisible() && graph.isStudy()
					&& StringUtils.equal(plotName, graph.getStudy().getPlotName())) {
				return true;
			}
			if (volume && graph.isShowVolume()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The icon flag is stored with the bounds but plays no part in hasSubChartLocation.
	 */
	public void setSubChartBounds(int x, int y, int width, int height, boolean isIcon) {
		m_subChartLocationX = x;
		m_subChartLocationY = y;
		m_subChartWidth = width;
		m_subChartHeight = height;
		m_subchartIcon = isIcon;
	}

	/**
	 * All four bounds must differ from the Integer.MAX_VALUE marker.
	 */
	public boolean hasSubChartLocation() {
		return m_subChartLocationX != Integer.MAX_VALUE && m_subChartLocationY != Integer.MAX_VALUE
				&& m_subChartWidth != Integer.MAX_VALUE && m_subChartHeight != Integer.MAX_VALUE;
	}

	/**
	 * Restored charts report no start date even when one is stored; hasHighlightPeriod below works
	 * the same way.
	 */
	public boolean hasDateAndTimeFrom() {
		return !isRestored() && getDateAndTimeFrom() != null;
	}

	public boolean hasHighlightPeriod() {
		return !isRestored() && m_highlightPeriod != null;
	}

	/**
	 * Requires the auto flag together with custom display and resolved periods.
	 */
	public boolean hasBoundedPeriod() {
		return isAutoTimePeriod() && TimePeriod.isCustom(m_displayPeriod)
				&& TimePeriod.isCustom(m_resolvedPeriod);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof TwsChartSettings)) {
			return false;
		}
		TwsChartSettings other = (TwsChartSettings) obj;

		// restored 的值不需要互相比較，因為這是是程式内部儲存的暫存值

		return (m_autoTimePeriod == other.isAutoTimePeriod())
				&& (m_autoTimePeriod || getTimePeriod().equals(other.getTimePeriod()))
				&& (m_dynamicOrStatic == other.isDynamicOrStatic())
				&& (m_alwaysOnTop == other.isAlwaysOnTop())
				&& (m_useRTH == other.isUseRTH())
				&& (m_updateLine == other.isUpdateLine())
				&& (m_forceUserTimeZone == other.isForceUserTimeZone())
				&& (m_showConstantBar == other.m_showConstantBar)
				&& (!m_showConstantBar || (m_numberOfConstantBar == other.m_numberOfConstantBar))
				&& (m_showDailyPnL == other.m_showDailyPnL);
	}

	public void setTemporary(boolean temporary) {
		m_temporary = temporary;
	}

	public void setKey(String key) {
		m_key = key;
	}

	public void addMarker(TwsAxisMarker marker) {
		getMarkers().add(marker);
	}

	public void removeMarker(TwsAxisMarker marker) {
		getMarkers().remove(marker);
	}

	public void clearMarkers() {
		getMarkers().removeMarkers();
	}

	public void resetMarkers() {
		getMarkers().resetMarkers();
	}

	public void setTitle(String title) {
		m_title = title;
	}

	public void setDateAndTimeFrom(JtsCalendar dateAndTime) {
		// The calendar is copied, so later changes to the caller's object do not reach this chart;
		// null clears the date.
		m_dateAndTimeFrom = JtsCalendarWrapper.update(m_dateAndTimeFrom,
				dateAndTime != null ? dateAndTime.copy() : null);
	}

	public void setDateAndTimeTo(JtsCalendar dateAndTime) {
		m_dateAndTimeTo = JtsCalendarWrapper.update(m_dateAndTimeTo,
				dateAndTime != null ? dateAndTime.copy() : null);
	}

	public void setDynamicOrStatic(boolean dynamicOrStatic) {
		m_dynamicOrStatic = dynamicOrStatic;
	}

	public void setUpdateLine(boolean updateLine) {
		m_updateLine = updateLine;
	}

	public void setForceUserTimeZone(boolean forceUserTimeZone) {
		// Restored charts cannot turn this flag on.
		m_forceUserTimeZone = forceUserTimeZone && !isRestored();
	}

	public void setAlwaysOnTop(boolean alwaysOnTop) {
		m_alwaysOnTop = alwaysOnTop;
	}

	/**
	 * Replaces the map reference only; m_primaryGraph is not updated.
	 */
	public void setGraphs(TwsGraphSettingsMap graphs) {
		m_graphs = graphs;
	}

	public boolean drainPendingDailyPnL() {
		// Daily PnL display is switched off and every graph that PENDING_FILTER matches is removed
		// from the map; the result tells whether any was removed.
		m_showDailyPnL = false;
		boolean anyActive = false;
		for (GraphIterator pendingIt = iterateGraphs(PENDING_FILTER); pendingIt.hasNext();) {
			pendingIt.next();
			pendingIt.remove();
			anyActive = true;
		}
		return anyActive;
	}

	/**
	 * Names from the primary graphs come first, then the contracts of all graphs for the lookup
	 * type; complete runs after each step.
	 */
	public ContractNameMap getContractNames(LookupContext type) {
		ContractNameMap names = createGraphNameMap();
		addContractNames(type, names);
		return names;
	}

	public ContractNameMap createGraphNameMap() {
		ContractNameMap names = new ContractNameMap();
		GraphIterator graphIt = iterateGraphs(GraphFilters.PRIMARY);
		while (graphIt.hasNext()) {
			names.addGraph(graphIt.next());
		}
		names.complete();
		return names;
	}

	public ContractNameMap createContractNameMap(LookupContext type) {
		ContractNameMap names = new ContractNameMap();
		addContractNames(type, names);
		return names;
	}

	public void addContractNames(LookupContext type, ContractNameMap names) {
		GraphIterator graphIt = iterateGraphs(GraphFilters.ALL);
		while (graphIt.hasNext()) {
			names.addGraphContract(graphIt.next(), type);
		}
		names.complete();
	}

	/**
	 * Linear search by reference; null when the graph is not in the map.
	 */
	public GraphKey getGraphKey(TwsGraphSettings graph) {
		for (GraphKey key : m_graphs.keySet()) {
			if (graph == m_graphs.getGraph(key)) {
				return key;
			}
		}
		return null;
	}

	public StepRange getStepRange(LookupContext type) {
		TwsGraphSettings primary = getPrimaryGraph();
		// No primary graph gives StepRange.NONE rather than null.
		return primary == null
				? StepRange.NONE
				: primary.getStepRange(
						type);
	}

	public Instrument getPrimaryContract(LookupContext type) {
		TwsGraphSettings primary = getPrimaryGraph();
		if (primary == null) {
			ChartLog.log(ChartLogWriter.DebugArea.CHARTS,
					Level.WARNING,
					"No primary graph present on the chart");
		}
		// Logs a warning and returns Instrument.NONE when there is no primary graph.
		return primary == null ? Instrument.NONE : primary.getContractFor(type);
	}

	public boolean hasStepFor(LookupContext type) {
		StepRange range = getStepRange(type);
		return containsStep(range);
	}

	public static boolean containsStep(StepRange stepRange) {
		// Acceptance is decided by the shared SupportedStepVisitor.
		return StepRanges.accept(stepRange, PREDICATE_FILTER);
	}

	public static boolean isContractSupported(Instrument inst) {
		// Null instruments and null item types are unsupported.
		return inst != null && isFuturesOrEquivalent(inst.getItemType());
	}

	public static boolean isFuturesOrEquivalent(ItemType type) {
		return type != null && type.isFuturesLike();
	}

	public void replaceContract(Instrument oldInst, Instrument newInst) {
		InstrumentStepRange from = new InstrumentStepRange(oldInst);
		InstrumentStepRange to = new InstrumentStepRange(newInst);
		// Equal step ranges mean there is nothing to move.
		if (StringUtils.equal(from, to)) {
			return;
		}
		// Graphs already on the new contract are dropped first, then graphs on the old contract
		// are moved over through ReplaceStepRangeAction.
		removeStepSettings(to);
		replaceStepRange(from, to);
	}

	public void replaceStep(StepRange oldStepRange, StepRange newStepRange) {
		// Graphs matched by ChartStepRangeFilter for the old range get the new range and are
		// re-added through addGraphs.
		GraphFilter filter = new ChartStepRangeFilter(this, oldStepRange);
		GraphIterator iterator = iterateGraphs(filter);
		forEachGraphSettings(iterator, new SetStepRangeAction(
				newStepRange, null));
	}

	public void addSettingsForStep(StepRange stepRange, TwsGraphSettings oldGraphSettings) {
		List<PriceSource> choices = PriceSources.forStepRange(stepRange);
		// With no price source for the range, nothing changes.
		if (choices.isEmpty()) {
			return;
		}

		// Keeps the old graph's price source when it is still allowed, otherwise takes the first
		// allowed one.
		PriceSource choice = choices.contains(oldGraphSettings.getPriceSource()) ? oldGraphSettings.getPriceSource()
				: (PriceSource) Iterables.first(choices);
		GraphIterator iterator = iterateGraphs(new PriceSourceFilter(this, choice,
				oldGraphSettings, choices));
		GraphAction action = new SetPriceSourceAction(this, choice);
		forEachGraphSettings(iterator, action);
	}

	/**
	 * True when loaded study graphs on the range use at least two distinct price sources.
	 */
	public boolean hasMultipleSettings(StepRange stepRange) {
		return getSettingsForStep(stepRange).size() > 1;
	}

	public Set<PriceSource> getSettingsForStep(StepRange stepRange) {
		Set<PriceSource> result = new HashSet<PriceSource>();
		for (TwsGraphSettings graph : m_graphs.values()) {
			if (graph.isStudy() && graph.getData().isLoaded()
					&& graph.matches(stepRange)) {
				result.add(graph.getPriceSource());
			}
		}
		return result;
	}

	public void removeStepSettings(StepRange stepRange) {
		// Matching graphs are removed outright and not re-added.
		iterateGraphs(new StepRangeFilter(stepRange)).removeAll();
	}

	public void setRangeForStep(StepRange oldStepRange, LookupContext type) {
		StepRange stepRangeForType = getStepRange(type);
		// No-op when the lookup type already resolves to the old range.
		if (StringUtils.equal(stepRangeForType, oldStepRange)) {
			return;
		}
		// Graphs on the old range are removed, active graphs get the old range, and both range
		// bounds are reset to 0.
		removeStepSettings(oldStepRange);
		applyDefaultStep(oldStepRange);
		setRangeLowerBound(0.0);
		setRangeUpperBound(0.0);
	}

	private void replaceStepRange(StepRange oldStepRange, StepRange newStepRange) {
		// Same pattern as replaceStep, but using the step range filter and an action that also
		// receives this chart.
		forEachGraphSettings(iterateGraphs(new StepRangeFilter(
				oldStepRange)), new ReplaceStepRangeAction(this, newStepRange));
	}

	public void setSavedTimestamp(long savedTimestamp) {
		m_savedTimestamp = savedTimestamp;
	}

	public void setSavedDomainStackSize(int savedDomainStackSize) {
		m_savedDomainStackSize = savedDomainStackSize;
	}

	public void setCurrentDomainIndex(int currentDomainIndex) {
		m_currentDomainIndex = currentDomainIndex;
	}

	public void setRangeLowerBound(double rangeLowerBound) {
		m_rangeLowerBound = rangeLowerBound;
	}

	public void setRangeUpperBound(double rangeUpperBound) {
		m_rangeUpperBound = rangeUpperBound;
	}

	public void setWindow(Window window) {
		m_window = window;
	}

	public void setShowConstantBar(boolean enable) {
		m_showConstantBar = enable;
	}

	public void setNumberOfConstantBar(int constantBars) {
		m_numberOfConstantBar = constantBars;
	}

	public void setShowCrosshair(boolean showCrosshair) {
		m_showCrosshair = showCrosshair;
	}

	public void setShowChartTrader(boolean showChartTrader) {
		m_showChartTrader = showChartTrader;
	}

	public void setCollapseQuotePanel(boolean enable) {
		m_collapseQuotePanel = enable;
	}

	public void setSubChartDivider(int divider) {
		m_subChartDivider = divider;
	}

	public void setSubchartIcon(boolean subchartIcon) {
		m_subchartIcon = subchartIcon;
	}

	public void setSuspended(boolean suspended) {
		m_suspended = suspended;
	}

	public void setShowTrades(boolean showTrades) {
		m_showTrades = showTrades;
	}

	public void setShowDailyPnL(boolean showPnL) {
		m_showDailyPnL = showPnL;
	}

	public void setDisplayPeriod(TimePeriod displayPeriod) {
		m_displayPeriod = displayPeriod;
	}

	public void setId(int id) {
		m_id = id;
	}

	public void setFitted(boolean fitted) {
		m_fitted = fitted;
	}

	public void setChanged(boolean changed) {
		m_changed = changed;
	}

	public void setRightMargin(int rightMargin) {
		m_rightMargin = rightMargin;
	}

	public void setInitialized(boolean initialized) {
		m_initialized = initialized;
	}

	public void setWindowConfig(ChartWindowConfig windowConfig) {
		m_windowConfig = windowConfig;
	}

	public void setConfigured(boolean configured) {
		m_configured = configured;
	}

	public void setOwner(ChartOwner owner) {
		m_owner = owner;
	}

	public void setShowButtonsPanel(boolean showButtonsPanel) {
		m_showButtonsPanel = showButtonsPanel;
	}

	public void setShowLegend(boolean enable) {
		m_showLegend = enable;
	}

	public void setAutoShowLegend(boolean enable) {
		m_autoShowLegend = enable;
	}

	public void setShowNews(boolean enable) {
		m_showNews = enable;
	}

	public void setMinimized(boolean minimized) {
		m_minimized = minimized;
	}

	public void setShowPriorClose(boolean showPriorClose) {
		m_showPriorClose = showPriorClose;
	}

	public void setShowQuotePanel(boolean showQuotePanel) {
		m_showQuotePanel = showQuotePanel;
	}

	public void setShowQuoteZone(boolean showQuoteZone) {
		m_showQuoteZone = showQuoteZone;
	}

	public void setShowBarZone(boolean showBarZone) {
		m_showBarZone = showBarZone;
	}

	public void setPositionIndicatorType(ChartWindowConfig$PositionIndicatorType type) {
		m_positionIndicatorType = type;
	}

	public void setShowPositionIndicator(boolean showPositionIndicator) {
		m_showPositionIndicator = showPositionIndicator;
	}

	public void setTemplateName(String name) {
		m_templateName = name;
	}

	public void setAutoTimePeriod(boolean autoTimePeriod) {
		m_autoTimePeriod = autoTimePeriod;
	}

	public void setShowVwapOnBar(boolean showVwapOnBar) {
		m_showVwapOnBar = showVwapOnBar;
	}

	public void setHighlightLast(boolean highlightLast) {
		m_highlightLast = highlightLast;
	}

	public void setHighlightBidAsk(boolean highlightBidAsk) {
		m_highlightBidAsk = highlightBidAsk;
	}

	public void setHighlightHighLow(boolean highlightHighLow) {
		m_highlightHighLow = highlightHighLow;
	}

	public void setHighlightCursorPrice(boolean highlightCursorPrice) {
		m_highlightCursorPrice = highlightCursorPrice;
	}

	public void setShowDividend(boolean showDividend) {
		m_showDividend = showDividend;
	}

	public void setShowCashDividendIndicator(boolean showCashDividendIndicator) {
		m_showCashDividendIndicator = showCashDividendIndicator;
	}

	public void setEnableOrderLabel(boolean enableOrderLabel) {
		m_enableOrderLabel = enableOrderLabel;
	}

	public void setThumbChart(boolean thumbChart) {
		m_thumbChart = thumbChart;
	}

	public void setDaylineup(boolean daylineup) {
		m_daylineup = daylineup;
	}

	public void setShowPriceChange(boolean showPriceChange) {
		m_showPriceChange = showPriceChange;
	}

	public void setMeetingTime(long meetingTime) {
		m_meetingTime = meetingTime;
	}

	public void setLogPriceAxis(boolean logPriceAxis) {
		m_logPriceAxis = logPriceAxis;
	}

	public void setLocked(boolean locked) {
		m_locked = locked;
	}

	public void setFrozen(boolean frozen) {
		m_frozen = frozen;
	}

	public void setFitStudies(boolean fitStudies) {
		m_fitStudies = fitStudies;
	}

	public void setShowVerticalScrollbar(boolean showVerticalScrollbar) {
		m_showVerticalScrollbar = showVerticalScrollbar;
	}

	public void setLegendOnAllGraphs(boolean isShowLegend) {
		// Sets the flag on each graph; the chart's own m_showLegend is left unchanged.
		for (TwsGraphSettings graphSettings : getGraphs().values()) {
			graphSettings.setShowLegend(isShowLegend);
		}
	}

	public boolean isRestored() {
		return m_restored;
	}

	public boolean isChanged() {
		return m_changed;
	}

	public boolean isTemporary() {
		return m_temporary;
	}

	public String getKey() {
		return m_key;
	}

	public String getTitle() {
		return m_title;
	}

	public JtsCalendar getDateAndTimeFrom() {
		return JtsCalendarWrapper.toCalendar(m_dateAndTimeFrom);
	}

	public JtsCalendar getDateAndTimeTo() {
		return JtsCalendarWrapper.toCalendar(m_dateAndTimeTo);
	}

	public boolean isDynamicOrStatic() {
		return m_dynamicOrStatic;
	}

	public boolean isUpdateLine() {
		return m_updateLine;
	}

	public boolean isForceUserTimeZone() {
		return m_forceUserTimeZone;
	}

	public boolean isAlwaysOnTop() {
		return m_alwaysOnTop;
	}

	/**
	 * The stored dynamic flag only takes effect when no special graphs are present.
	 */
	public boolean isEffectiveDynamic() {
		return isDynamicOrStatic() && hasNoSpecialGraphs();
	}

	public boolean isUseRTH() {
		return m_useRTH;
	}

	public boolean isTimeSales() {
		return m_timeSales;
	}

	public void setUseRTH(boolean useRTH) {
		m_useRTH = useRTH;
	}

	public void setTimeSales(boolean timeSales) {
		m_timeSales = timeSales;
	}

	public Iterator<GraphKey> getGraphKeys() {
		return m_graphs.keySet().iterator();
	}

	public TwsGraphSettings getGraph(GraphKey key) {
		return m_graphs.getGraph(key);
	}

	public TwsGraphSettings getPrimaryGraph() {
		// A restored chart keeps the graph it was built with even after the map changes; otherwise
		// the map chooses.
		return m_restored ? m_primaryGraph : m_graphs.getPrimaryGraph();
	}

	public Long getBarSizeMillis() {
		// Tick charts have no bar size, so null is returned; otherwise the primary graph must have
		// a step.
		return getPrimaryGraph().isTickChart() ? null : getPrimaryGraph().getStep().getBarSizeMillis();
	}

	public void clearGraphs() {
		m_graphs.clearGraphs();
	}

	public boolean isGraphsEmpty() {
		return m_graphs.hasNoGraphs();
	}

	public boolean isDisplayable() {
		// Restored charts always qualify and empty maps never do; otherwise a shown primary graph
		// qualifies, and failing that the chart qualifies only when it holds no additional graphs.
		if (isRestored()) {
			return true;
		}
		if (m_graphs.size() == 0) {
			return false;
		}
		if (isDisplayedOnChart()) {
			return true;
		}
		return !hasAnyGraph(ADDITIONAL_FILTER);
	}

	public boolean anyGraphHasPositionIndicator() {
		for (TwsGraphSettings graph : getGraphs().values()) {
			if (graph.isShowPositionIndicator()) {
				return true;
			}
		}
		return false;
	}

	public boolean allGraphsWithoutPositionIndicator() {
		// An empty map gives true.
		for (TwsGraphSettings graph : getGraphs().values()) {
			if (graph.isShowPositionIndicator()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Flips volume for every graph: off when most graphs show volume or a volume subplot, else on.
	 */
	public void toggleAllGraphsFlag() {
		// Example: 3 of 4 graphs flagged is a majority, so volume is turned off on all 4; 2 of 4
		// is not, so it is turned on. Only the volume flag is set; the subplot flag counted by
		// countFlaggedGraphs stays as it is.
		boolean showVolume = !isMajorityFlagged();

		for (TwsGraphSettings graph : getGraphs().values()) {
			graph.setShowVolume(showVolume);
		}
	}

	public boolean isMajorityFlagged() {
		int cnt = countFlaggedGraphs();
		// Strict majority: cnt * 2 must exceed the size, so an empty map or an exact half gives
		// false.
		return cnt * 2 > getGraphs().size();
	}

	public int countFlaggedGraphs() {
		int cnt = 0;

		// A graph with both the volume and the volume-subplot flag is counted once.
		for (TwsGraphSettings graph : getGraphs().values()) {
			if (graph.isShowVolume()) {
				cnt++;
			} else if (graph.isShowVolumeSubplot()) {
				cnt++;
			}
		}

		return cnt;
	}

	public long getFromMillis() {
		JtsCalendar dateFrom = getDateAndTimeFrom();
		// Long.MAX_VALUE marks an unset date; getToMillis does the same.
		return dateFrom == null ? Long.MAX_VALUE : getDateAndTimeFrom().getTimeInMillis();
	}

	public long getToMillis() {
		JtsCalendar dateTo = getDateAndTimeTo();
		return dateTo == null ? Long.MAX_VALUE : getDateAndTimeTo().getTimeInMillis();
	}

	public Vector<GraphKey> getSortedGraphKeys() {
		// The map is normalized first, then its keys are sorted by their graphs using
		// GraphOrder.COMPARATOR into a new Vector.
		getGraphs().normalize();
		Vector<GraphKey> graphKeyVector = new Vector<GraphKey>();
		graphKeyVector.addAll(getGraphs().keySet());

		Collections.sort(graphKeyVector, new MapValueComparator(getGraphs(), GraphOrder.COMPARATOR));

		return graphKeyVector;
	}

	public TwsListOfMarkers getDefaultMarkers() {
		// The first DISTINCT access migrates m_markers and sets it to null, so the merge that
		// follows finds no data and just returns the per-window list.
		SharedBaseGraphMap<TwsListOfMarkers, TwsAxisMarker> markerMap = getSharedMarkerMap(
				TrendlineShareMode.DISTINCT);
		return mergeIntoShared(markerMap, m_markers);
	}

	public SharedMarkerMap getSharedMarkerMap(TrendlineShareMode mode) {
		// Legacy
		if (m_markersOfWindow == null && mode == TrendlineShareMode.DISTINCT) {
			m_markersOfWindow = new SharedMarkerMap();
			mergeIntoShared(m_markersOfWindow, m_markers);
			m_markers = null;
		}
		return mode == TrendlineShareMode.DISTINCT ? m_markersOfWindow
				: getContext().getChartServices().getSharedMarkers();
	}

	public TwsListOfTextAnnotations getTextAnnotations() {
		SharedBaseGraphMap<TwsListOfTextAnnotations, TwsTextAnnotation> map = getSharedTextAnnotationMap();
		return mergeIntoShared(map, m_textAnnotations);
	}

	public SharedTextAnnotationMap getSharedTextAnnotationMap() {
		// Legacy
		if (m_textAnnotationsOfWindow == null) {
			m_textAnnotationsOfWindow = new SharedTextAnnotationMap();
			mergeIntoShared(m_textAnnotationsOfWindow, m_textAnnotations);
			m_textAnnotations = null;
		}
		return m_textAnnotationsOfWindow;
	}

	public void setTextAnnotations(TwsListOfTextAnnotations textAnnotations) {
		m_textAnnotations = textAnnotations;
	}

	public void addTextAnnotation(TwsTextAnnotation annotation) {
		getTextAnnotations().add(annotation);
	}

	public void removeTextAnnotation(TwsTextAnnotation annotation) {
		getTextAnnotations().remove(annotation);
	}

	public void clearTextAnnotations() {
		getTextAnnotations().clear();
	}

	public SharedTrendlineKey getSharedTrendlineKey() {
		return createSharedTrendlineKey(getShareMode());
	}

	private SharedTrendlineKey createSharedTrendlineKey(TrendlineShareMode shareMode) {
		// Built from the primary graph's name and the bar size as bounded by the mode.
		return new SharedTrendlineKey(getPrimaryGraph().getName(),
				shareMode.boundBarSize(getBarSizeMillis()));
	}

	public TwsListOfAnnotations getDefaultAnnotations() {
		SharedBaseGraphMap<TwsListOfAnnotations, TwsChartAnnotation> map = getSharedAnnotationMap(
				TrendlineShareMode.DISTINCT);
		return mergeIntoShared(map, m_annotations);
	}

	public SharedAnnotationMap getSharedAnnotationMap(TrendlineShareMode mode) {
		// Legacy
		if (m_annotationsOfWindow == null && mode == TrendlineShareMode.DISTINCT) {
			m_annotationsOfWindow = new SharedAnnotationMap();
			mergeIntoShared(m_annotationsOfWindow, m_annotations);
			m_annotations = null;
		}
		return mode == TrendlineShareMode.DISTINCT ? m_annotationsOfWindow
				: getContext().getChartServices()
						.getSharedAnnotations();
	}

	/**
	 * Fetches the list for the DISTINCT key of the current primary graph and bar size, moves the
	 * given items into it and empties the source; null data just returns the list. The key is
	 * computed on every call, so changing the primary graph or step leads to a different list.
	 */
	private <TList extends List<T> & Copyable<TList>, T> TList mergeIntoShared(
			SharedBaseGraphMap<TList, T> map,
			TList data) {
		TList all = map.getList(createSharedTrendlineKey(TrendlineShareMode.DISTINCT));
		if (data != null) {
			all.addAll(data);
			data.clear();
		}
		return all;
	}

	public void addAnnotation(TwsChartAnnotation annotation) {
		getAnnotations().add(annotation);
	}

	public void removeAnnotation(TwsChartAnnotation annotation) {
		getAnnotations().remove(annotation);
	}

	public void clearAnnotations() {
		getAnnotations().clear();
	}

	public TwsListOfAnnotations getAnnotations() {
		// The list depends on the share mode read from m_windowConfig at call time.
		return getAnnotationsFor(getShareMode());
	}

	public Iterator<TwsChartAnnotation> getAnnotationIterator() {
		return getAnnotations().iterator();
	}

	public TwsListOfMarkers getMarkers() {
		return getMarkersFor(getShareMode());
	}

	public void setAnnotations(TrendlineShareMode mode, TwsListOfAnnotations annotations) {
		// Replaces the content of the list for the given mode rather than appending to it.
		getAnnotationsFor(mode).clear();
		CollectionUtils.addAll(getAnnotationsFor(mode), annotations);
	}

	public void setMarkers(TrendlineShareMode mode, TwsListOfMarkers markers) {
		getMarkersFor(mode).clear();
		CollectionUtils.addAll(getMarkersFor(mode), markers);
	}

	public void switchAnnotationShareMode(TrendlineShareMode newMode) {
		// Moves the content from the current mode's list to the new mode's list. The current mode
		// is read from m_windowConfig, so this must run before the config switches modes; once the
		// config already reports newMode, nothing is moved.
		TrendlineShareMode oldMode = getShareMode();
		if (oldMode == newMode) {
			return;
		}
		getAnnotationsFor(newMode).addAll(getAnnotationsFor(oldMode));
		getAnnotationsFor(oldMode).clear();
	}

	public void switchMarkerShareMode(TrendlineShareMode newMode) {
		TrendlineShareMode oldMode = getShareMode();
		if (oldMode == newMode) {
			return;
		}
		getMarkersFor(newMode).addAll(getMarkersFor(oldMode));
		getMarkersFor(oldMode).clear();
	}

	public boolean hasAnnotations() {
		// Checking also runs the legacy migrations through the DISTINCT getters.
		return !getDefaultAnnotations().isEmpty() || !getDefaultMarkers().isEmpty()
				|| !getTextAnnotations().isEmpty();
	}

	public void setArrowType(TwsChartAnnotation$ArrowType arrowType) {
		m_arrowType = arrowType;
	}

	public TwsChartAnnotation$ArrowType getArrowType() {
		return m_arrowType;
	}

	public TwsListOfAnnotations getAnnotationsFor(TrendlineShareMode mode) {
		// Shared modes use the service-wide list for the primary graph name and bounded bar size;
		// DISTINCT uses the per-window list.
		return mode.shared() ? (TwsListOfAnnotations) getContext().getChartServices()
				.getSharedAnnotations().getListFor(getPrimaryGraphName(),
						mode.boundBarSize(getBarSizeMillis()))
				: getDefaultAnnotations();
	}

	public TwsListOfMarkers getMarkersFor(TrendlineShareMode mode) {
		return mode.shared() ? (TwsListOfMarkers) getContext().getChartServices()
				.getSharedMarkers().getListFor(getPrimaryGraphName(), mode.boundBarSize(getBarSizeMillis()))
				: getDefaultMarkers();
	}

	public String getPrimaryGraphName() {
		return getPrimaryGraph() == null ? null : getPrimaryGraph().getName();
	}

	public String getPrimaryGraphDescription() {
		return getPrimaryGraph() == null ? null : getPrimaryGraph().getDescription();
	}

	public TrendlineShareMode getShareMode() {
		// Derived from the window config on each call and not cached.
		return TrendlineShareMode.fromConfig(m_windowConfig);
	}

	public boolean isFitted() {
		return m_fitted;
	}

	public boolean isConfigured() {
		return m_configured;
	}

	public boolean isInitialized() {
		return m_initialized;
	}

	public ChartOwner getOwner() {
		return m_owner;
	}

	public boolean isButtonsPanelShown() {
		// Thumb charts hide the buttons panel whatever the stored flag; the quote panel, quote
		// zone, bar zone, hot buttons and legend follow the same rule.
		return !m_thumbChart && m_showButtonsPanel;
	}

	boolean isHotButtonsShown() {
		return !m_thumbChart && m_showHotButtons;
	}

	public boolean isLegendShown() {
		// A special bar on the primary graph forces the legend on, except on thumb charts.
		return !m_thumbChart && (m_showLegend || hasPrimaryGraphSpecialBar());
	}

	public boolean isAutoShowLegend() {
		return m_autoShowLegend;
	}

	public boolean isShowNews() {
		return m_showNews;
	}

	public boolean isMinimized() {
		return m_minimized;
	}

	public boolean isShowPriorClose() {
		return m_showPriorClose;
	}

	public boolean isQuotePanelShown() {
		return !m_thumbChart && m_showQuotePanel;
	}

	public boolean isQuoteZoneShown() {
		return !m_thumbChart && m_showQuoteZone;
	}

	public boolean isBarZoneShown() {
		return !m_thumbChart && m_showBarZone;
	}

	public ChartWindowConfig$PositionIndicatorType getPositionIndicatorType() {
		return m_positionIndicatorType;
	}

	public boolean isShowPositionIndicator() {
		return m_showPositionIndicator;
	}

	public String getTemplateName() {
		return m_templateName;
	}

	public String getLastTemplateName() {
		return m_lastTemplateName;
	}

	public boolean isAutoTimePeriod() {
		return m_autoTimePeriod;
	}

	public boolean isShowVwapOnBar() {
		return m_showVwapOnBar;
	}

	public boolean isHighlightLast() {
		return m_highlightLast;
	}

	public boolean isHighlightBidAsk() {
		return m_highlightBidAsk;
	}

	public boolean isHighlightHighLow() {
		return m_highlightHighLow;
	}

	public boolean isHighlightCursorPrice() {
		return m_highlightCursorPrice;
	}

	public boolean isShowDividend() {
		return m_showDividend;
	}

	public boolean isShowCashDividendIndicator() {
		return m_showCashDividendIndicator;
	}

	public boolean isEnableOrderLabel() {
		return m_enableOrderLabel;
	}

	public boolean isThumbChart() {
		return m_thumbChart;
	}

	public boolean isThumbChartDisplayed() {
		return isThumbChart();
	}

	public boolean isDaylineup() {
		return m_daylineup;
	}

	public boolean isShowPriceChange() {
		return m_showPriceChange;
	}

	public long getMeetingTime() {
		return m_meetingTime;
	}

	public boolean isLogPriceAxis() {
		return m_logPriceAxis;
	}

	public boolean isLocked() {
		return m_locked;
	}

	public boolean isFrozen() {
		return m_frozen;
	}

	public boolean hasWindowConfigFlag() {
		return getWindowConfig().isWindowFlagSet();
	}

	public BarZoneFieldsSettings getBarZoneFields() {
		return getWindowConfig().getBarZoneFields();
	}

	public boolean isFitStudies() {
		return m_fitStudies;
	}

	public boolean isShowVerticalScrollbar() {
		return m_showVerticalScrollbar;
	}

	private void addNamedGraph(Instrument contract, String folderName) {
		// Graphs on the contract are renamed through SetNameAction and re-added via addGraphs.
		GraphIterator iterator = getGraphIterator(contract);
		forEachGraphSettings(iterator, new SetNameAction(
				folderName, null));
	}

	private boolean hasAnyGraph(GraphFilter limiter) {
		return iterateGraphs(limiter).hasNext();
	}

	private GraphIterator iterateGraphs(GraphFilter filter) {
		// The iterator works on the live map, so its remove() deletes from m_graphs.
		return new FilteredGraphIterator(m_graphs, filter);
	}

	// Takes each matching graph out of the map, applies the callback and adds it back
	private void forEachGraphSettings(GraphIterator graphIt, GraphAction callback) {
		// Each graph is removed before the action runs, so the action can change fields that make
		// up its key. Graphs are collected and re-added only after iteration, so the iterator
		// never meets them again, and addGraphs settles clashes with additional counterparts,
		// possibly skipping one.
		List<TwsGraphSettings> history = new ArrayList<TwsGraphSettings>();
		while (graphIt.hasNext()) {
			TwsGraphSettings settings = graphIt.next();
			graphIt.remove();
			callback.apply(settings);
			history.add(settings);
		}
		addGraphs(history);
	}

	private void applyDefaultStep(StepRange oldStepRange) {
		// Active graphs are moved onto the given range.
		forEachGraphSettings(
				iterateGraphs(ACTIVE_FILTER), new SetStepRangeAction(
						oldStepRange, null));
	}

	public GraphIterator getGraphIterator(Instrument contract) {
		// Matches graphs whose step range is the contract's InstrumentStepRange.
		return iterateGraphs(
				new StepRangeFilter(new InstrumentStepRange(contract)));
	}

	public long getSavedTimestamp() {
		return m_savedTimestamp;
	}

	public int getSavedDomainStackSize() {
		return m_savedDomainStackSize;
	}

	public int getCurrentDomainIndex() {
		return m_currentDomainIndex;
	}

	public double getRangeLowerBound() {
		return m_rangeLowerBound;
	}

	public double getRangeUpperBound() {
		return m_rangeUpperBound;
	}

	public int getSubChartLocationX() {
		return m_subChartLocationX;
	}

	public int getSubChartLocationY() {
		return m_subChartLocationY;
	}

	public int getSubChartWidth() {
		return m_subChartWidth;
	}

	public int getSubChartHeight() {
		return m_subChartHeight;
	}

	public int getSubChartDivider() {
		return m_subChartDivider;
	}

	public boolean isSubchartIcon() {
		return m_subchartIcon;
	}

	public boolean isShowConstantBar() {
		return m_showConstantBar;
	}

	public int getNumberOfConstantBar() {
		return m_numberOfConstantBar;
	}

	public boolean isShowCrosshair() {
		return m_showCrosshair;
	}

	public boolean isShowChartTrader() {
		return m_showChartTrader;
	}

	public boolean isCollapseQuotePanel() {
		return m_collapseQuotePanel;
	}

	public boolean isSuspended() {
		return m_suspended;
	}

	public boolean isShowTrades() {
		return m_showTrades;
	}

	public boolean isShowDailyPnL() {
		return m_showDailyPnL;
	}

	public int getId() {
		return m_id;
	}

	public void assignNewId() {
		// Replaces the id with one built from the current time; clone resets it to 0 instead.
		m_id = generateId();
	}

	public void resetId() {
		m_id = 0;
	}

	private static int generateId() {
		// Random is seeded with the current millisecond, so two ids generated within the same
		// millisecond are identical.
		long now = JtsCalendar.now();
		int pseudoRandom = new Random(now).nextInt();
		return combineIdParts(now, pseudoRandom);
	}

	// Low 24 bits: seconds of the timestamp; bits 24-30: random
	private static int combineIdParts(long now, int pseudoRandom) {
		// Example: now = 5,000,000,000 ms gives 5,000,000 s = 0x4C4B40, which fits within 24 bits;
		// bits 24-30 come from the random value and bit 31 is masked out, so the id is never
		// negative. The seconds part wraps every 16,777,216 s.
		long shifted = now / 1000;
		final int timeMask = 0x00FFFFFF;
		final int randomMask = 0x7F000000;
		return ((int) (shifted & timeMask)) | (pseudoRandom & randomMask);
	}

	public int getRightMargin() {
		return m_rightMargin;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[").append(m_graphs.size()).append("] ");
		if (m_autoTimePeriod) {
			builder.append("+autoTimePeriod ");
		} else {
			builder.append(getTimePeriod()).append(" ");
		}
		// A date that is not set is shown as Long.MAX_VALUE.
		if (getDateAndTimeFrom() != null || getDateAndTimeTo() != null) {
			builder.append("shifted:").append(getFromMillis()).append("-")
					.append(getToMillis()).append(" ");
		}
		if (m_dynamicOrStatic) {
			builder.append("+dynamic ");
		}
		if (m_forceUserTimeZone) {
			builder.append("+userTimeZone ");
		}
		if (m_useRTH) {
			builder.append("+useRTH ");
		}
		if (m_showConstantBar) {
			builder.append("bars:").append(m_numberOfConstantBar).append(" ");
		}
		if (m_showDailyPnL) {
			builder.append("+dailyPnL ");
		}
		builder.append(m_graphs);
		return builder.toString();
	}

	/**
	 * Options show symbol, maturity, strike, right and exchange, and futures show symbol, maturity
	 * and exchange, maturity from the instrument's contract details. Anything else is shown as
	 * localSymbol@exchange.
	 */
	public static StringBuilder describeContract(Instrument inst) {
		StringBuilder sb = new StringBuilder();
		ItemType itemType = inst.getItemType();
		// Option types are detected by isOptionType; futures need the exact ItemType.FUTURE.
		if (itemType.isOptionType()) {
			sb.append(inst.getSymbol());
			sb.append(' ');
			sb.append(ItemType.formatMaturity(inst.getContractDetails()));
			sb.append(' ');
			sb.append(StrikeFormatter.format(inst));
			sb.append(' ');
			sb.append(RightFormatter.format(inst.getRight()));
			sb.append(" (").append(inst.getExchange()).append(')');
		} else if (itemType == ItemType.FUTURE) {
			sb.append(inst.getSymbol());
			sb.append(' ');
			sb.append(ItemType.formatFuturesMaturity(inst.getContractDetails()));
			sb.append(" Futures (").append(inst.getExchange()).append(')');
		} else {
			sb.append(inst.getLocalSymbol()).append('@').append(inst.getExchange());
		}
		return sb;
	}

	public static String describeGraph(Instrument inst, PriceSource pref) {
		StringBuilder sb = describeContract(inst);
		// The price source is appended only when it is not the default one.
		if (!pref.isDefault()) {
			sb.append(" - ").append(pref.toString());
		}
		return sb.toString();
	}

	public Set<TwsGraphSettings> getGraphsWithKey(String key) {
		// Only visible graphs count, and key must be non-null because equals is called on it.
		Set<TwsGraphSettings> matching = new HashSet<TwsGraphSettings>();
		for (TwsGraphSettings graph : getGraphs().values()) {
			if (graph.isVisible()
					&& key.equals(graph
							.getSubchartInfo()
							.getKey())) {
				matching.add(graph);
			}
		}
		return matching;
	}

	public String getSingleGraphName(String folderName, String key) {
		String value = folderName;
		Set<TwsGraphSettings> subchartGraphSettings = getGraphsWithKey(key);
		// The folder name is replaced only when exactly one visible graph has the key and it is a
		// study; its custom name wins over the study's display name.
		if (subchartGraphSettings.size() == 1) {
			TwsGraphSettings subchartGraph = subchartGraphSettings.iterator().next();
			if (subchartGraph.isStudy()) {
				if (StringUtils.isNotEmpty(subchartGraph.getCustomName())) {
					value = subchartGraph.getCustomName();
				} else {
					value = subchartGraph.getStudy().getDisplayName(subchartGraph);
				}
			}
		}
		return value;
	}

	public TwsGraphSettingsMap getGraphs() {
		return m_graphs;
	}

	public TwsRemovedDataMap getRemovedDataMap() {
		return m_removedDataMap;
	}

	public Window getWindow() {
		return m_window;
	}

	public SavedRangeStack getRangeStack() {
		return m_rangeStack;
	}

	public String getPeriodLabel(boolean useCompressed) {
		// Auto charts are labeled by AUTO rather than by their resolved period; the primary graph
		// must be present.
		return formatPeriodLabel(
				m_autoTimePeriod ? TimePeriod.AUTO : getTimePeriod(),
				getPrimaryGraph().getStep(), useCompressed);
	}

	public static String formatPeriodLabel(TimePeriod period, Setting setting, boolean useCompressed) {
		// A missing period or setting gives an empty label.
		if (period == null || setting == null) {
			return "";
		}

		// auto time period 只顯示 Setting，不顯示真實的 time period
		if (period == TimePeriod.AUTO) {
			return setting.toString();
		}

		// The setting is always appended in full form, and in compressed form only when it is not
		// empty. Compressed labels then lose " bars" and every space. Example: if toLabel gave "1
		// D" and the setting printed "5 mins", the compressed label would be "1D/5mins".
		String label = period.toLabel(true);

		if (!useCompressed || !setting.isEmpty()) {
			label = label + "/" + setting.toString();
		}

		if (useCompressed) {
			label = label.replace(" bars", "").replaceAll(" ", "");
		}

		return label;
	}

	/**
	 * Runs after loading. Only the first main graph in map order is kept; each later one is logged
	 * and removed, with one summary warning when the second is found. The DISTINCT getters then
	 * migrate the deprecated lists into per-window maps, and each map purges invalid entries
	 * before this instance is returned.
	 */
	@Override
	public Object readResolve() {
		// Only the first main graph is kept, any further ones are removed
		int mainGraphCount = 0;
		Iterator<Map.Entry<GraphKey, TwsGraphSettings>> iterator = m_graphs.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<GraphKey, TwsGraphSettings> entry = iterator.next();
			if (entry.getValue().isMainGraph()) {
				mainGraphCount += 1;

				if (mainGraphCount > 1) {
					if (mainGraphCount == 2) {
						ChartLog.log(ChartLogWriter.DebugArea.GRAPHS,
								Level.WARNING, Integer.valueOf(m_id), "Multiple main graphs found among loaded graphs!",
								this);
					}

					ChartLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.WARNING,
							Integer.valueOf(m_id), "Multiple main graphs found, therefore removing /GraphKey = Graph/:",
							entry);
					iterator.remove();
				}
			}
		}

		SharedAnnotationMap sharedAnnotationMap = getSharedAnnotationMap(TrendlineShareMode.DISTINCT);
		SharedTextAnnotationMap sharedTextAnnotationMap = getSharedTextAnnotationMap();
		SharedMarkerMap sharedMarkerMap = getSharedMarkerMap(TrendlineShareMode.DISTINCT);
		// Raw array so the three map types can share one purge loop.
		SharedBaseGraphMap[] sharedMaps = new SharedBaseGraphMap[] { sharedAnnotationMap, sharedTextAnnotationMap,
				sharedMarkerMap };
		for (SharedBaseGraphMap sharedMap : sharedMaps) {
			if (sharedMap != null) {
				sharedMap.purgeInvalid();
			}
		}
		return this;
	}

}
