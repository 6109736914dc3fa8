package chart.settings;

import belvalio.chart.share.TrendlineShareMode;

import mivalia.DontObfuscate;

import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodIds;

/**
 * The settings all chart windows share: colours, default period, bar zone fields, how drawings
 * are shared, order price adjusting, and which layout (config index) each step and period use.
 */
public class ChartWindowConfig implements DontObfuscate {

    /** Obfuscation residue read by the chart settings code; stays 0. */
    public static int controlFlag;

    private boolean m_windowFlag;
    /**
     * Both start true, so the price-change hotkey first asks the user and by default moves order
     * prices.
     */
    private boolean m_adjustOrderPrice = true;
    private boolean m_askAdjustMode = true;
    /**
     * Starts at 0. Ids that fromId does not know fall back to period 0 when read.
     */
    private int m_defaultPeriodId;
    private TrendlineShareMode m_shareMode = TrendlineShareMode.DISTINCT;
    /**
     * Keys are the "stepId/period" strings that configKey builds. A missing key means the default
     * layout.
     */
    private ConfigIndexMap m_configIndexes = new ConfigIndexMap();
    private BarZoneFieldsSettings m_barZoneFields = new BarZoneFieldsSettings();
    private ChartColorMgr m_colors = new ChartColorMgr();
    private ArChartToolbarItem m_toolbar;
    /**
     * The version the toolbar was saved with. If it is older than current, getToolbar upgrades the
     * toolbar.
     */
    private int m_toolbarVersion;

    /**
     * Transient, so Java serialization skips it. It counts the applyColors calls made on this
     * object.
     */
    private transient int m_colorChanges;

    public static void setWindowFlag(ChartWindowConfig config, boolean enabled) {
        config.m_windowFlag = enabled;
    }

    public static boolean getWindowFlag(ChartWindowConfig config) {
        return config.m_windowFlag;
    }

    public boolean isWindowFlagSet() {
        return m_windowFlag;
    }

    /** The action that opens the chart settings page. */
    public static javax.swing.Action openSettingsAction() {
        return new OpenSettingsAction();
    }

    /** A template's name as shown: without its file extension. */
    public static String formatTemplateName(String name) {
        // Example: "Daily.xml" becomes "Daily". The match is case-sensitive, so "Daily.XML" stays
        // whole.
        return name.endsWith(".xml") ? name.substring(0, name.length() - 4) : name;
    }

    private static String configKey(int stepId, TimePeriod period) {
        // Keys depend on TimePeriod.toString(). If that text changes, indexes stored under the old
        // keys are no longer found.
        return stepId + "/" + period;
    }

    /** The layout index chosen for the step and period, or null for the default. */
    public Integer getConfigIndex(int stepId, TimePeriod period) {
        return m_configIndexes.get(configKey(stepId, period));
    }

    public void setConfigIndex(int stepId, TimePeriod period, int index) {
        m_configIndexes.put(configKey(stepId, period), index);
    }

    public void clearConfigIndex(int stepId, TimePeriod period) {
        m_configIndexes.remove(configKey(stepId, period));
    }

    public TimePeriod getDefaultTimePeriod() {
        TimePeriod period = TimePeriodIds.fromId(m_defaultPeriodId);
        // This fallback means the method never returns null for an unknown id.
        return period == null ? TimePeriodIds.fromId(0) : period;
    }

    public void setDefaultTimePeriodId(int id) {
        m_defaultPeriodId = id;
    }

    public BarZoneFieldsSettings getBarZoneFields() {
        return m_barZoneFields;
    }

    public ChartColorMgr colorSettings() {
        return m_colors;
    }

    /** Makes the visible chart windows take the colours anew. */
    public void applyColors() {
        // Counted before the windows apply, so getColorChanges already includes this call.
        m_colorChanges++;
        com.ib.chart.ChartWindow.forEach(new VisibleWindowApplier(com.ib.chart.gui.ChartAppearance.of(this)));
    }

    /** Makes the visible chart windows take the display options of the settings. */
    public void applySettings(belvalio.chart.TwsChartSettings settings) {
        com.ib.chart.ChartWindow.forEach(new VisibleWindowSettingsApplier(settings));
    }

    /**
     * The chart toolbar: built with the defaults the first time, and brought up to date when it was
     * saved by an older version.
     */
    public ArChartToolbarItem getToolbar() {
        if (m_toolbar == null) {
            m_toolbar = ToolbarBuilder.buildToolbar(true);
        } else if (m_toolbarVersion < com.ib.chart.action.ChartActions.CURRENT_VERSION) {
            // Runs only for a toolbar that was set or loaded with an older version.
            new ToolbarBuilder(m_toolbar).applyDefaults(m_toolbarVersion);
        }
        // Stamped current on every path, so applyDefaults runs at most once for each setToolbar or
        // load.
        m_toolbarVersion = com.ib.chart.action.ChartActions.CURRENT_VERSION;
        return m_toolbar;
    }

    /**
     * A version below current makes the next getToolbar apply the newer defaults to this toolbar.
     */
    public void setToolbar(ArChartToolbarItem toolbar, int version) {
        m_toolbar = toolbar;
        m_toolbarVersion = version;
    }

    /** Applies the colours to a quote zone's layout. */
    public void applyLayout(Object layout) {
        applyColors();
    }

    public int getColorChanges() {
        return m_colorChanges;
    }

    public TrendlineShareMode getTrendlineShareMode() {
        return m_shareMode;
    }

    public void setTrendlineShareMode(TrendlineShareMode mode) {
        m_shareMode = mode;
    }

    /** The share mode selected in the settings page. */
    public TrendlineShareMode getSelection() {
        return m_shareMode;
    }

    /** The sharing state: this config. */
    public ChartWindowConfig shareState() {
        return this;
    }

    /** The keys (share modes) selected. */
    public java.util.Set<Object> selectedKeys() {
        // Always exactly one element. The singleton set is immutable, so callers cannot add keys.
        return java.util.Collections.<Object>singleton(m_shareMode);
    }

    public boolean isAdjustOrderPrice() {
        return m_adjustOrderPrice;
    }

    public void setAdjustOrderPrice(boolean adjustOrderPrice) {
        m_adjustOrderPrice = adjustOrderPrice;
    }

    public boolean isAskAdjustMode() {
        return m_askAdjustMode;
    }

    public void setAskAdjustMode(boolean askAdjustMode) {
        m_askAdjustMode = askAdjustMode;
    }

    /** The default period of new charts as a setting. */
    public TimePeriodSetting getTimePeriodSetting() {
        // A new view on each call. It keeps no state and reads and writes this config directly.
        return new TimePeriodSetting();
    }

    /** The default period of new charts, read and set by its value. */
    public class TimePeriodSetting {

        public TimePeriod getValue() {
            return getDefaultTimePeriod();
        }

        /** Sets a predefined period (others keep the current default). */
        public void setValue(TimePeriod period) {
            // Only ids of 0 or more are stored, so the saved default is never negative. A null
            // period throws NullPointerException.
            if (period.getId() >= 0) {
                setDefaultTimePeriodId(period.getId());
            }
        }
    }
}
