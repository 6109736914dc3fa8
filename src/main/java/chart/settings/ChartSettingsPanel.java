package chart.settings;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import belvalio.chart.share.TrendlineShareMode;

import com.ib.chart.share.TrendlineShareManager$ToDistinctChoices;

/**
 * The chart settings page: how drawings are shared between charts, and the quote zones' columns.
 */
public class ChartSettingsPanel extends JPanel {

    private final ChartWindowConfig config;
    private final Map<TrendlineShareMode, ChartSelectionItem> items = new LinkedHashMap<TrendlineShareMode,
        ChartSelectionItem>();
    private final ZoneSettingsTabs zoneTabs;

    public ChartSettingsPanel(ChartWindowConfig config) {
        super(new BorderLayout());
        this.config = config;
        JPanel share = new JPanel();
        share.setLayout(new BoxLayout(share, BoxLayout.Y_AXIS));
        ButtonGroup group = new ButtonGroup();
        for (TrendlineShareMode mode : TrendlineShareMode.values()) {
            ChartSelectionItem item = new ChartSelectionItem(mode, mode.name());
            items.put(mode, item);
            group.add(item);
            share.add(item);
        }
        zoneTabs = new ZoneSettingsTabs(config);
        add(share, BorderLayout.NORTH);
        add(zoneTabs, BorderLayout.CENTER);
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
        TrendlineShareMode chosen = config.getSelection();
        for (Map.Entry<TrendlineShareMode, ChartSelectionItem> e : items.entrySet()) {
            if (e.getValue().isSelected()) {
                chosen = e.getKey();
            }
        }
        if (config.getSelection().shared() && !chosen.shared()
            && new TrendlineChoiceResolver(this).apply(null) != TrendlineShareManager$ToDistinctChoices.DETACH) {
            load();
            return false;
        }
        config.setTrendlineShareMode(chosen);
        zoneTabs.applyChanges();
        return true;
    }
}
