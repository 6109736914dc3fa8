/*
 * Builds a WintabGrid around a GridView made from saved grid content, and shows that view in a
 * lazily created GridContentPanel. Setting new content destroys the previous view before building
 * the next. Tab searches walk the view's tabs and recurse into nested GridViews, and selecting the
 * tab moves focus to the view. Until setContent runs, the grid accessors return null or zero.
 */
package veldaren.wintab.grid;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jclient.ClientContext;
import trader.common.factory.FactoryWindow;
import trader.configuration.data.TraderConfig;
import veldaren.wintab.SelectableTab;
import veldaren.wintab.Tab;
import veldaren.wintab.TabFinder;
import veldaren.wintab.TabMatch;
import veldaren.wintab.TabQuery;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabView;

/**
 * A tab showing a grid: its saved grid content, the grid built from it and the window it is in.
 */
public class GridTab extends JPanel implements SelectableTab, TabFinder {

    private WintabGridContent gridContent;
    private GridContentPanel content;
    private WintabGrid grid;
    private GridWindow window;
    private boolean selected;

    public GridTab() {
        super(new BorderLayout());
    }

    protected static ClientContext getSession() {
        return ClientContext.getInstance();
    }

    protected GridContentPanel createContent() {
        return new GridContentPanel(this, WintabColorSchemaStyle.IBIS_BLACK);
    }

    public GridContentPanel getContent() {
        // The panel is made on first request and added to the center once; subclasses can override
        // createContent to change its colors.
        if (content == null) {
            content = createContent();
            add(content, BorderLayout.CENTER);
        }
        return content;
    }

    /** A fixed tab can't be closed or moved by the user. */
    public boolean isFixed() {
        return false;
    }

    /** The tab's configuration; none by default. */
    public TraderConfig getConfig() {
        return null;
    }

    /** Shows the saved grid content: builds its grid. */
    public void setContent(WintabGridContent gridContent) {
        // The old view is destroyed first, so it stops rebuilding on model changes and its tabs
        // are released before the new grid replaces it.
        if (grid != null) {
            grid.getGridView().destroy();
        }
        this.gridContent = gridContent;
        // The same gridContent supplies the grid configuration and serves as the contents map the
        // view hands to its tab factories.
        grid = new WintabGrid(new GridView(gridContent.getGridConfig(), gridContent));
        getContent().setMainComponent(grid.getGridView());
    }

    public WintabGridContent getGridContent() {
        return gridContent;
    }

    public WintabGrid getGrid() {
        return grid;
    }

    public WintabView getWintab() {
        return grid == null ? null : grid.getGridView();
    }

    public GridView getGridPanel() {
        return grid == null ? null : grid.getGridView();
    }

    public int getRowCount() {
        return grid == null ? 0 : grid.getGridView().getRowCount();
    }

    public void setWindow(GridWindow window) {
        this.window = window;
    }

    public Tab getTab() {
        return this;
    }

    public FactoryWindow getFactoryWindow() {
        return window;
    }

    @Override
    public String getTabTitle() {
        // Null when no content has been set or the content has no configuration.
        return gridContent == null || gridContent.getGridConfig() == null ? null : gridContent.getGridConfig().getTitle();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Focus is requested only when the tab becomes selected and a grid exists; deselecting
        // leaves focus where it is.
        if (selected && grid != null) {
            grid.getGridView().requestFocusInWindow();
        }
    }

    @Override
    public TabMatch find(TabQuery query) {
        List<TabMatch> all = findAll(query);
        // The first match in visiting order, where a cell comes before the cells of the grid
        // nested in it, or null when nothing matches.
        return all.isEmpty() ? null : all.get(0);
    }

    @Override
    public List<TabMatch> findAll(TabQuery query) {
        List<TabMatch> matches = new ArrayList<TabMatch>();
        if (grid != null) {
            collect(grid.getGridView(), query, matches);
        }
        return matches;
    }

    private void collect(GridView view, TabQuery query, List<TabMatch> matches) {
        view.visitTabs(tab -> {
            if (query.matches(tab.getTypeName(), tab.getName())) {
                matches.add(new TabMatch(tab, this));
            }
            // A tab whose container is a GridView holds a nested grid, so its tabs are searched
            // too; each match names this tab as owner.
            if (tab.getContainer() instanceof GridView) {
                collect((GridView) tab.getContainer(), query, matches);
            }
        });
    }

    public void destroy() {
        if (grid != null) {
            grid.getGridView().destroy();
        }
    }
}
