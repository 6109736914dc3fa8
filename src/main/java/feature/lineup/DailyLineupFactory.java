package feature.lineup;

import feature.configure.plugins.custom.section.SectionAction;
import feature.configure.plugins.generic.GenericIcons;
import feature.font.FontIconAction;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import jclient.ButtonFactory;
import jclient.ClientContext;
import jclient.FontListener;

import jhotkey.selection.Selection;

import belvalio.WindowConfiguration;

import veldaren.wintab.SelectableTab;
import veldaren.wintab.Tab;
import veldaren.wintab.TabFinder;
import veldaren.wintab.TabMatch;
import veldaren.wintab.TabQuery;
import veldaren.wintab.grid.GridView;
import veldaren.wintab.grid.GridWindow;
import veldaren.wintab.grid.WintabGrid;

import jutils.StringUtils;

import trader.common.ComponentUtil;
import trader.common.factory.FactoryWindow;
import trader.common.factory.Hibernatable;
import trader.common.factory.WindowFactory;
import trader.common.tag.Tags;

public class DailyLineupFactory extends WindowFactory
    implements TabFinder, Hibernatable {

    // Preferred size of the Daily Lineup window
    public final static int PREFERRED_WIDTH = 800;
    public final static int PREFERRED_HEIGHT = 600;

    // The tab and the title
    public static final String DAILY_LINEUP_TITLE = "Daily Lineup";

    // Separator used when joining / splitting the list of Daily Lineup titles
    private static final String LIST_SEPARATOR = ",";

    private DailyLineupTab view;
    private FontListener fontListener = new LineupFontListener(this);
    private DailyLineupWatcher watcher;

    public DailyLineupFactory(ClientContext context) {
        super(context, DAILY_LINEUP_TITLE);
    }

    /**
     * Moves {@link #DAILY_LINEUP_TITLE} to the end of {@code existingTitles}.
     *
     * @param existingTitles the current titles separated by {@link #LIST_SEPARATOR}
     * @return the list of all titles with the Daily Lineup title moved to the end
     */
    public static String moveLineupToEnd(String existingTitles) {
        // Check if title is in the list
        if (!StringUtils.isNotEmpty(existingTitles)
                || !existingTitles.contains(DAILY_LINEUP_TITLE)
                || existingTitles.endsWith(DAILY_LINEUP_TITLE)) {
            return existingTitles;
        }

        // Create a list, so it is easier to work with
        java.util.List<String> existingTitlesList =
            new ArrayList<>(
                StringUtils.asList(
                    StringUtils.split(existingTitles, LIST_SEPARATOR)));

        // First remove
        if (existingTitlesList.remove(DAILY_LINEUP_TITLE)) {
            // Now add to the end
            existingTitlesList.add(DAILY_LINEUP_TITLE);
        }

        return StringUtils.join(existingTitlesList);
    }

    /**
     * If <code>isNewWindow</code>, gives the window its preferred height and
     * {@link #PREFERRED_WIDTH}. Then places the window, unless it is restored
     * or its saved bounds are not empty.
     *
     * @param window the Daily Lineup window
     * @param isNewWindow whether the window content was just created
     * @param doLayout passed on when placing the window
     */
    public static void layoutWindow(
            DailyLineupWindow window,
                boolean isNewWindow,
                boolean doLayout) {
        if(isNewWindow) {
            // Set the preferred size
            window.getMainPanel().getLayoutState().setMeasuring(true);
            Dimension windowSize = window.getPreferredSize();
            windowSize.width = PREFERRED_WIDTH;
            window.getMainPanel().getLayoutState().setMeasuring(false);
            window.setSize(windowSize);
        }

        // Restored windows and windows with saved bounds keep their position; only others are
        // placed.
        if(window.isRestored()) {
            return;
        }

        if(!StringUtils.isEmpty(
                window.getSavedBounds())) {
            return;
        }

        // Layout
        ComponentUtil.placeWindow(window, doLayout);
    }

    /**
     * Synchronized with showLineup so the view is not destroyed while a window is being built.
     */
    public synchronized void disposeView() {
        if (view != null) {
            view.destroy();
        }
        view = null;
    }

    @Override
    protected boolean canCreate(boolean allowIncompleteInitialization) {
        // Entitlement is checked before the superclass rules.
        if(!client().getEntitlements().hasDailyLineup()) {
            return false;
        }

        return super.canCreate(allowIncompleteInitialization);
    }

    @Override
    public void prepareToHibernate(boolean hibernating) {
        FactoryWindow factory = getFactoryWindow();
        if(factory == null) {
            return;
        }
        // The window is marked hibernating when asked, and also whenever auto-start is on, even if
        // hibernating is false.
        factory.setHibernating(
            hibernating || client().getSettings().getFeatureSettings().getDailyLineupConfig().getAutoStart());
    }

    @Override
    public void prepareToHibernate() {
        // This form only logs a warning and changes nothing.
        StringUtils.warn("Use prepareToHibernate(boolean param) instead");
    }

    @Override
    public synchronized void show(Selection selection) {
        showLineup(selection, true);
    }

    public synchronized void showLineup(Selection selection, boolean highlight){
        // Every path (menu, start, restore) opens the lineup only with its entitlement.
        if(!client().getEntitlements().hasDailyLineup()) {
            return;
        }
        // Find tab
        GridWindow existingDailyLineupWindow = null;
        // An existing window is reused only if the grid's window is a GridWindow; otherwise a new
        // one is built.
        if(this.view != null) {
            Component component = this.view.getGrid().getWindow();
            if(component instanceof GridWindow) {
                existingDailyLineupWindow = (GridWindow)component;
            }
        }

        // Create DailyLineupWindow if necessary
        if(existingDailyLineupWindow == null) {
            DailyLineupWindow lineupWindow = new DailyLineupWindow();
            DailyLineupContent lineupContent = null;
            boolean isNewWindow = false;

            // First get the content of the saved window
            boolean isContentInRestorePresent = client().getWindowSettings()
                .hasConfiguration(
                    DAILY_LINEUP_TITLE);
            if(isContentInRestorePresent) {
                WindowConfiguration theWindowInRestore = client().getWindowSettings().getConfiguration(DAILY_LINEUP_TITLE);
                // Only the first saved content is used, and it is cast to DailyLineupContent.
                if(theWindowInRestore.getContentCount() > 0) {
                    lineupContent = (DailyLineupContent) theWindowInRestore.getContent(0);
                }
            }
            // A fresh content becomes the window's only content and marks the window new, so
            // layoutWindow sizes it.
            if(lineupContent == null) {
                // If a content is still null, create a new one
                lineupContent = new DailyLineupContent();
                lineupContent.initGrid();
                lineupWindow.getContentList().clear();
                lineupWindow.getContentList().add(lineupContent);
                isNewWindow = true;
            }

            // Tab
            view = new DailyLineupTab();
            // The highlight is applied to restored and new content alike.
            LineupLayout.highlightCell(lineupContent.getGridConfig(), true);
            view.setContent(lineupContent);
            view.setWindow(lineupWindow);

            // Grid
            WintabGrid grid = view.getGrid();

            lineupContent.getGridConfig().getModel().refresh();

            if(highlight) {
                // A watcher is made only when highlighting is asked for and the window was not
                // listed as open in the settings, or no list exists.
                if(client().getWindowSettings().getWindowsZOrder() == null
                    || !client().getWindowSettings().getWindowsZOrder().contains(DAILY_LINEUP_TITLE)) {
                    watcher = new DailyLineupWatcher(lineupWindow);
                }
            }

            // UI Settings
            lineupWindow.setGridView(((GridView)grid.getGridView()));
            // Shown before the title-bar button is added and before layoutWindow sizes and places
            // it.
            lineupWindow.showWindow();

            // Settings button in the title bar
            AbstractButton settingsButton = ButtonFactory.createButton(
                new FontIconAction(GenericIcons.SETTINGS, "", Tags.SETTINGS.getText()));
            settingsButton.putClientProperty("Collapse_last", Boolean.TRUE);
            settingsButton.putClientProperty("Not_for_more", Boolean.TRUE);
            lineupWindow.getButtonBar().addButton(settingsButton);
            lineupWindow.setSettingsAction(
                new SectionAction(GenericIcons.SETTINGS, "", Tags.SETTINGS.getText()));

            layoutWindow(lineupWindow, isNewWindow, true);

            grid.setWindow(lineupWindow);

            //register font listener
            client().getFontManager().addFontListener(
                FontType.DAILY_LINEUP,
                fontListener);

            lineupWindow.addWindowHandler(new LineupFrameHandler(this, lineupWindow));
            lineupWindow.addWindowFocusListener(new LineupFocusListener(this));
            existingDailyLineupWindow = lineupWindow;
        } else if(!existingDailyLineupWindow.isVisible()) {
            existingDailyLineupWindow.showWindow();
        }

        // Raise or show the window unless its state is 1
        if(existingDailyLineupWindow.isVisible()) {
            if(existingDailyLineupWindow.getWindowState() != 1) {
                existingDailyLineupWindow.toFront();
            }
        } else if(existingDailyLineupWindow.getWindowState() != 1) {
            existingDailyLineupWindow.setVisible(true);
        }

        ((SelectableTab)this.view.getTab()).setSelected(true);
    }

    public void refreshLater(boolean needHighLight){
        // Runs later with no selection; needHighLight decides whether a watcher may be created.
        Runnable refreshLater = () -> showLineup(null, needHighLight);
        StringUtils.runLater(refreshLater);
    }

    public void disposeWatcher(){
        // Safe to call repeatedly; after the first call watcher is null.
        if(watcher == null){
            return;
        }

        watcher.destroy();
        watcher = null;
    }

    @Override
    public FactoryWindow getFactoryWindow() {
        if(this.view == null) {
            return null;
        }
        return view.getFactoryWindow();
    }

    @Override
    public TabMatch find(TabQuery info) {
        if(this.view == null) {
            return null;
        }

        Tab factory = this.view.getTab();
        if(factory instanceof TabFinder) {
            return ((TabFinder)factory).find(info);
        }else{
            return null;
        }
    }

    @Override
    public List<TabMatch> findAll(TabQuery info) {
        // Returns null, not an empty list, when no view exists or its tab is not a TabFinder.
        if(this.view == null) {
            return null;
        }

        Tab factory = this.view.getTab();
        if(factory instanceof TabFinder) {
            return ((TabFinder)factory).findAll(info);
        }else{
            return null;
        }
    }

    /** True while the lineup's window is shown. */
    public boolean isVisibleLineup() {
        FactoryWindow window = getFactoryWindow();
        return window instanceof Component && ((Component) window).isVisible();
    }

    static DailyLineupTab getView(DailyLineupFactory factory) {
        return factory.view;
    }

    static FontListener getFontListener(DailyLineupFactory factory) {
        return factory.fontListener;
    }
}
