/*
 * Settings pane with one tab per configurable quote zone, each editing that zone's column layout
 * through a binding of layout, editor and options panel. The constructor builds the tabs, keeps a
 * reference layout per zone with the window config applied, and records the current background and
 * grid colors. applyChanges warns about pending edits, pushes every binding into the config and
 * re-applies the reference layouts only when either color differs from the last recorded one.
 */
package chart.settings;

import com.ib.chart.charting.quote.QuoteZone;

import feature.configure.data_holders.layout.LayoutEditorPanel;
import feature.configure.data_holders.layout.LayoutOptionsPanel;
import feature.messages.MessageCatalog;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

import jcolumn.Layout;

import ji18n.Language;

import veldaren.TabOptions;
import veldaren.TabbedPanel;

import jutils.StringUtils;

import trader.common.ComponentUtil;

/**
 * Tabbed pane with one settings tab per configurable quote zone.
 */

public class ZoneSettingsTabs extends TabbedPanel {
	/**
	 * One binding per tab, in tab order; refresh, apply, reset and the pending-change check all
	 * walk it.
	 */
	private final List<ZoneBinding> zoneBindings = new ArrayList<ZoneBinding>();
	/**
	 * Emptied by clearLayouts, after which a color change still re-applies the colors but no
	 * layouts.
	 */
	private final List<Layout> layouts = new ArrayList<Layout>();
	
	private final ChartWindowConfig config;
	
	private Color lastBackground;
	private Color lastGrid;

	public ZoneSettingsTabs(ChartWindowConfig config) {
		this.config = config;

		super.configureTabs(TabOptions.DEFAULT, null);

		for (QuoteZone zone : QuoteZone.values()) {
			if (zone.configurable()) {
				addZoneTab(zone, config);
			}
		}
		// Skipped when no zone is configurable and so no tab exists.
		if (getTabCount() > 0) {
			this.setSelectedIndex(0);
		}

		lastBackground = this.config.colorSettings().background().getColor();
		lastGrid = this.config.colorSettings().grid().getColor();
	}
	
	/**
	 * Re-binds the settings of every zone to its UI components.
	 */
	public void refreshBindings() {
		for (ZoneBinding zoneBinding : this.zoneBindings) {
			zoneBinding.rebind();
		}
	}
	
	public void applyChanges() {
		// notify the user if any zone has pending changes
		this.promptIfChanged();
		
		for (ZoneBinding zoneBinding : this.zoneBindings) {
			zoneBinding.apply();
		}
		
		// Example: if only the background differs from the color recorded at the last apply, the
		// colors and every stored layout are applied again.
		boolean backgroundChanged = !StringUtils.equal(this.config.colorSettings().background().getColor(), this.lastBackground);
		boolean gridChanged = !StringUtils.equal(this.config.colorSettings().grid().getColor(), this.lastGrid);
		
		// the layouts are only re-applied when a color changed
		if (backgroundChanged || gridChanged) {
			this.config.applyColors();

			for (Layout layout : this.layouts) {
				this.config.applyLayout(layout);
			}
		}

		// Recorded on every call, so the next apply reacts only to later color edits.
		this.lastBackground = this.config.colorSettings().background().getColor();
		this.lastGrid = this.config.colorSettings().grid().getColor();
	}
	
	/**
	 * Clears the collected layouts and resets every zone binding.
	 */
	public void clearLayouts() {
		this.layouts.clear();
		for (ZoneBinding binding : this.zoneBindings) {
			binding.reset();
		}
	}

	/**
	 * Adds the zone tab for the given zone and window settings.
	 */
	private void addZoneTab(QuoteZone zone, ChartWindowConfig config) {
		Layout zoneLayout = zone.layout(config);
		// The tab edits the zone's live layout; a fresh layout built from its definition, with the
		// client context and window config applied, is the origin whose columns the editor gets
		// beside the live and default ones.
		Layout backup = zoneLayout.definition().createLayout();

		Layout origin = backup;
		backup.setContext(settingsService());
		this.config.applyLayout(origin);
		this.layouts.add(origin);

		LayoutOptionsPanel optionComp = new LayoutOptionsPanel(zoneLayout, false, true);

		LayoutEditorPanel zoneTab = new LayoutEditorPanel(zoneLayout.columns(), zoneLayout
				.definition().defaultColumns(), origin.columns(), optionComp.optionsComponent(), settingsService().features(), true, false, false, false);
		ComponentUtil.configure(zoneTab);
		this.zoneBindings.add(new ZoneBinding(zoneLayout, zoneTab, optionComp));
		this.add(Language.translate(zone.label()), zoneTab);
	}

	/**
	 * Shows the pending-changes message if any zone binding reports changes.
	 */
	private void promptIfChanged() {
		boolean changed = false;
		for (ZoneBinding zoneBinding : this.zoneBindings) {
			if (zoneBinding.hasChanges()) {
				changed = true;
			}
		}
		if (changed) {
			MessageCatalog.PENDING_CHANGES.show(SwingUtilities.getWindowAncestor(this));
		}
	}

	private static ClientContext settingsService() {
		return ClientContext.instance();
	}
}
