/*
 * Builds a settings page from a ChartWindowConfig: one radio button per share mode, checkboxes for
 * display options, one checkbox per toolbar entry, and the zone tabs. load selects the configured
 * mode. apply reads the widgets back and may ask the user before leaving a shared mode. It then
 * moves drawings, writes the display options into the config through a new TwsChartSettings,
 * rebuilds the toolbars that changed and hands the zones their changes. The item and checkbox maps
 * carry the widgets from construction to apply.
 */
package chart.settings;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import belvalio.chart.SparseRowManager;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.share.TrendlineShareMode;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.share.TrendlineShareManager$ToDistinctChoices;

import trader.configuration.data.ConfigNavigator;

/**
 * The chart settings page: how drawings are shared between charts, the charts' display options,
 * the toolbar's buttons and the quote zones' columns. OK (or Apply) gives them to the open charts.
 */
public class ChartSettingsPanel extends JPanel implements ConfigNavigator.Page {

    private final ChartWindowConfig config;
    /**
     * Keyed by mode so apply can find the mode of the selected button; LinkedHashMap keeps enum
     * order.
     */
    private final Map<TrendlineShareMode, ChartSelectionItem> items = new LinkedHashMap<TrendlineShareMode,
        ChartSelectionItem>();
    private final ZoneSettingsTabs zoneTabs;
    private final ToggleSettingMap options;
    /**
     * Option label to its checkbox; the same labels are the keys in options, which apply relies
     * on.
     */
    private final Map<String, JCheckBox> optionBoxes = new LinkedHashMap<String, JCheckBox>();
    /**
     * Each toolbar entry to its checkbox; applyToolbar compares the entry's state with the box's.
     */
    private final Map<ToolbarEntry, JCheckBox> toolbarBoxes = new LinkedHashMap<ToolbarEntry, JCheckBox>();

    /** A display option of the charts, kept here until it is applied to them. */
    private static final class DisplayOption extends SettingOption {
        /**
         * Writes the held value into a TwsChartSettings only when applyTo runs; until then no
         * chart sees it.
         */
        private final BiConsumer<TwsChartSettings, Boolean> setter;
        private boolean value;

        DisplayOption(boolean value, BiConsumer<TwsChartSettings, Boolean> setter) {
            this.value = value;
            this.setter = setter;
        }

        @Override
        public void setValue(boolean enabled) {
            value = enabled;
        }

        @Override
        public boolean getValue() {
            return value;
        }

        @Override
        public void applyTo(TwsChartSettings settings) {
            setter.accept(settings, value);
        }
    }

    public ChartSettingsPanel(ChartWindowConfig config) {
        super(new BorderLayout());
        this.config = config;
        JPanel share = new JPanel();
        share.setLayout(new BoxLayout(share, BoxLayout.Y_AXIS));
        ButtonGroup group = new ButtonGroup();
        // One button per enum constant, labelled with the constant's name, all in one ButtonGroup
        // so at most one can be selected.
        for (TrendlineShareMode mode : TrendlineShareMode.values()) {
            ChartSelectionItem item = new ChartSelectionItem(mode, mode.name());
            items.put(mode, item);
            group.add(item);
            share.add(item);
        }
        // The checkboxes start from the first open window's selected pane; with no window or no
        // selected pane, a new TwsChartSettings gives its defaults.
        TwsChartSettings shown = ChartWindow.openWindows().isEmpty()
            || ChartWindow.openWindows().get(0).getSelectedPane() == null ? new TwsChartSettings()
            : ChartWindow.openWindows().get(0).getSelectedPane().settings();
        options = new ToggleSettingMap(config);
        options.put("Show crosshair", new DisplayOption(shown.isShowCrosshair(), TwsChartSettings::setShowCrosshair));
        options.put("Show legend", new DisplayOption(shown.isLegendShown(), TwsChartSettings::setShowLegend));
        options.put("Log price axis", new DisplayOption(shown.isLogPriceAxis(), TwsChartSettings::setLogPriceAxis));
        // Unlike the other three, this option is backed by the config through WindowFlagSetting
        // rather than held in a DisplayOption.
        options.put("Hide order labels", new WindowFlagSetting(config));
        for (String key : options.keySet()) {
            // Each option gets one box, checked with the option's current value.
            JCheckBox box = new JCheckBox(key, options.get(key).getValue());
            optionBoxes.put(key, box);
            share.add(box);
        }
        JPanel toolbar = new JPanel();
        toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.Y_AXIS));
        for (ToolbarEntry entry : config.getToolbar()) {
            // String.valueOf makes a null action show as "null" instead of throwing.
            JCheckBox box = new JCheckBox(String.valueOf(entry.getAction()), entry.isEnabled());
            toolbarBoxes.put(entry, box);
            toolbar.add(box);
        }
        zoneTabs = new ZoneSettingsTabs(config);
        add(share, BorderLayout.NORTH);
        add(zoneTabs, BorderLayout.CENTER);
        add(toolbar, BorderLayout.EAST);
        // load runs after every button exists, so the configured mode can be selected.
        load();
    }

    static ChartWindowConfig getConfig(ChartSettingsPanel panel) {
        return panel.config;
    }

    public Map<TrendlineShareMode, ChartSelectionItem> getItems() {
        return items;
    }

    public ZoneSettingsTabs getZoneTabs() {
        return zoneTabs;
    }

    /** Selects the share mode the config holds. */
    public void load() {
        new SelectionSyncTask(this, items).run();
        SelectMatchingItem select = new SelectMatchingItem(this);
        for (ChartSelectionItem item : items.values()) {
            select.apply(item);
        }
    }

    /**
     * Stores the chosen share mode (asking first when shared drawings would become the chart's own)
     * and the zones' changes. Answers false when the user cancelled.
     */
    public boolean apply() {
        // Starts from the configured mode so that, if no button is selected, the mode stays as it
        // is.
        TrendlineShareMode chosen = config.getSelection();
        for (Map.Entry<TrendlineShareMode, ChartSelectionItem> e : items.entrySet()) {
            if (e.getValue().isSelected()) {
                chosen = e.getKey();
            }
        }
        // Gathers the panes of the open windows; here only whether any were found matters.
        Set<ChartPane> drawn = new HashSet<ChartPane>();
        ChartWindow.forEach(new ChartPanelCollector(drawn));
        // Asks only when going from a shared mode to an unshared one with at least one pane found;
        // the resolver is not called otherwise. Any answer but DETACH reloads the buttons and
        // returns false, so nothing is stored. E.g. SYMBOL to DISTINCT with a chart open and any
        // answer but DETACH gives false.
        if (config.getSelection().shared() && !chosen.shared() && !drawn.isEmpty()
            && new TrendlineChoiceResolver(this).apply(null) != TrendlineShareManager$ToDistinctChoices.DETACH) {
            load();
            return false;
        }
        // The drawings move before the display options, toolbar and zones are stored.
        applyShareMode(chosen);
        // A new TwsChartSettings gathers just the checkbox values through each option's setter
        // before the config takes them.
        TwsChartSettings display = new TwsChartSettings();
        for (Map.Entry<String, JCheckBox> e : optionBoxes.entrySet()) {
            // setValue runs before applyTo, so each option carries its box's state.
            options.get(e.getKey()).setValue(e.getValue().isSelected());
            options.get(e.getKey()).applyTo(display);
        }
        config.applySettings(display);
        applyToolbar();
        // Zones apply last and only when the user did not cancel above.
        zoneTabs.applyChanges();
        return true;
    }

    /**
     * Moves the open charts' drawings to the mode; in a shared mode the other chart windows showing
     * a chart of the same key take the key, so they show the shared drawings.
     */
    private void applyShareMode(TrendlineShareMode chosen) {
        // An unchanged mode moves nothing and does not write the config.
        if (chosen == config.getSelection()) {
            return;
        }
        for (ChartWindow window : ChartWindow.openWindows()) {
            for (ChartPane pane : window.panes()) {
                // Every pane of every window switches both annotations and markers before the
                // config records the new mode.
                pane.settings().switchAnnotationShareMode(chosen);
                pane.settings().switchMarkerShareMode(chosen);
            }
        }
        // The config takes the mode after all panes switched and before the sharing pass below
        // reads their shared keys.
        config.setTrendlineShareMode(chosen);
        for (ChartWindow window : ChartWindow.openWindows()) {
            ChartPane pane = window.getSelectedPane();
            // Sharing runs only in a shared mode and only for windows with a selected pane.
            if (chosen.shared() && pane != null) {
                Set<ChartWindow> sharing = new HashSet<ChartWindow>();
                // Collects the windows that pass SharedSettingsFilter for this pane and its shared
                // key; the set holds each window once.
                ChartWindow.forEach(new FilteredWindowCollector(
                    new SharedSettingsFilter(pane, pane.settings().getSharedTrendlineKey()), sharing));
                OtherWindowShareApplier applier = new OtherWindowShareApplier(window,
                    pane.settings().getSharedTrendlineKey());
                for (ChartWindow other : sharing) {
                    applier.perform(other);
                }
            }
        }
    }

    /** Shows and hides the toolbar's buttons as checked, in the windows showing a changed button. */
    private void applyToolbar() {
        java.util.List<SparseRowManager> changed = new java.util.ArrayList<SparseRowManager>();
        for (Map.Entry<ToolbarEntry, JCheckBox> e : toolbarBoxes.entrySet()) {
            // Only entries whose box differs from their state are changed and recorded, so
            // unchanged buttons cause no rebuild.
            if (e.getKey().isEnabled() != e.getValue().isSelected()) {
                e.getKey().setEnabled(e.getValue().isSelected());
                changed.add(new SparseRowManager(e.getKey().getAction()));
            }
        }
        // With no changed entry, no window rebuilds its toolbar.
        if (!changed.isEmpty()) {
            ToolbarWindowFilter filter = new ToolbarWindowFilter(changed.toArray(new SparseRowManager[0]));
            for (ChartWindow window : ChartWindow.openWindows()) {
                // Only windows the filter accepts for the changed actions rebuild their toolbar.
                if (filter.accepts(window)) {
                    window.buildToolbar();
                }
            }
        }
    }
}
