/*
 * Fixed grid tab for the daily lineup. It registers a login listener with the session when
 * constructed and removes it again in destroy. Its config is read from the session's feature
 * settings, and its content is a LineupContent. It refreshes that panel and relays out the grid
 * either at once or queued through GridRefreshTask. The static helpers let other classes in the
 * package reach the panel and the session.
 */
package feature.lineup;

import java.awt.Component;

import jclient.ClientContext;
import jclient.login.LoginListener;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.grid.GridContentPanel;
import veldaren.wintab.grid.GridLayoutView;
import veldaren.wintab.grid.GridTab;
import veldaren.wintab.grid.RefreshablePanel;

import jutils.StringUtils;

public class DailyLineupTab extends GridTab {
	/**
	 * Kept in a field so destroy removes the same instance that the constructor registered.
	 */
	private final LoginListener loginListener = new ParentFrameLoginListener(this);

	@Override
	public LineupContent getContent() {
		return (LineupContent) super.getContent();
	}

	@Override
	public boolean isFixed() {
		return true;
	}

	@Override
	public DailyLineupConfig getConfig() {
		// The config is read from the session's feature settings, not held by the tab.
		return getSession().getSettings().getFeatureSettings().getDailyLineupConfig();
	}

	public DailyLineupTab() {
		getSession().getLoginService().getLoginEvents().addLoginListener(this.loginListener);
	}

	@Override
	public void destroy() {
		super.destroy();
		getSession().getLoginService().getLoginEvents().removeLoginListener(this.loginListener);
	}

	@Override
	protected GridContentPanel createContent() {
		return new LineupContent(this, WintabColorSchemaStyle.IBIS_BLACK);
	}

	// refresh grid and panel
	public void refreshGrid() {
		// Refresh and relayout happen only when the content's main component is a
		// RefreshablePanel; otherwise the call does nothing. The relayout casts the wintab to
		// GridLayoutView.
		RefreshablePanel panel = this.findLineupPanel();
		if (panel != null) {
			panel.refresh();
			((GridLayoutView) this.getWintab()).relayout();
		}
	}

	private RefreshablePanel findLineupPanel() {
		Component component = this.getContent().getMainComponent();
		return component instanceof RefreshablePanel ? (RefreshablePanel) component : null;
	}

	public void invokeLater(RefreshablePanel lineupPanel) {
		// Hands a GridRefreshTask to StringUtils.runLater instead of refreshing on the caller's
		// thread.
		StringUtils.runLater(new GridRefreshTask(this, lineupPanel));
	}

	// Static accessors for helper classes
	static RefreshablePanel panelOf(DailyLineupTab tab) {
		return tab.findLineupPanel();
	}

	static ClientContext getClientSession() {
		return getSession();
	}
}
