/*
 * A grid window for the Daily Lineup that places a DailyLineupPanel above the grid, styles the
 * title pane and content through BackgroundStyler, and reports a header height for layout. The
 * panel is created in the constructor but only added to the content pane in setGridView, so it
 * appears only after that call. close destroys the panel before the window closes. Settings are
 * read from the client context's feature settings.
 */
package feature.lineup;

import feature.font.FontType;
import feature.welcome.WelcomeAware;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLayeredPane;
import javax.swing.plaf.RootPaneUI;

import jclient.ClientContext;

import veldaren.plaf.ThemedRootPaneUI;
import veldaren.plaf.ThemedWindow;
import veldaren.plaf.TitlePane;
import veldaren.plaf.blade.BladeWindow;
import veldaren.wintab.grid.GridView;
import veldaren.wintab.grid.GridWindow;

import jutils.ColorPalette;

import trader.common.Constants;

public class DailyLineupWindow extends GridWindow implements ThemedWindow, BladeWindow, WelcomeAware {

    public static String defaultTitle = DailyLineupFactory.DAILY_LINEUP_TITLE;

    private final DailyLineupPanel lineupPanel;

    protected DailyLineupConfig getLineupConfig() {
        return ClientContext.getInstance().getSettings().getFeatureSettings().getDailyLineupConfig();
    }

    public DailyLineupPanel getLineupPanel(){
        return lineupPanel;
    }

    @Override
    public Color getThemeColor() {
        return ColorPalette.PANEL_BACKGROUND;
    }

    public DailyLineupWindow() {
        super(defaultTitle, Constants.DEFAULT_WINDOW_TYPE);
        this.lineupPanel = new DailyLineupPanel();

        // Also run again in onOpened, so the title pane present at that point gets the same
        // styling.
        hideLayerBorders();

        RootPaneUI ui = getRootPane().getUI();
        // Only a themed root pane UI gets the lineup background color; any other UI keeps its own.
        if(ui instanceof ThemedRootPaneUI) {
            ((ThemedRootPaneUI)getRootPane().getUI()).setBackgroundColor(BackgroundStyler.backgroundColor);
        }
    }

    @Override
    public FontType getFontType() {
        return FontType.DAILY_LINEUP;
    }

    @Override
    public void updateStyle() {
        BackgroundStyler.applyBackground(getMainPanel());
    }

    private void hideLayerBorders() {
        JLayeredPane layeredPane = getRootPane().getLayeredPane();
        // The loop stops at the first TitlePane; if none is found, nothing is changed.
        for(int i = 0; i  < layeredPane.getComponentCount(); i++) {
            Component comp = layeredPane.getComponent(i);
            if(comp instanceof TitlePane) {
                BackgroundStyler.applyBackground((TitlePane)comp);
                ((TitlePane)comp).setBackgroundColor(BackgroundStyler.backgroundColor);
                ((TitlePane)comp).setBorder(null);                
                ((TitlePane)comp).setResizable(false);
                break;
            }
        }
    }

    @Override
    public void refresh() {
        lineupPanel.refresh();
    }

    @Override
    protected void onOpened() {
        hideLayerBorders();

        super.onOpened();
    }

    @Override
    public void setGridView(GridView g) {
        super.setGridView(g);
        // NORTH places the panel above the grid view set by the superclass.
        getContentPane().add(lineupPanel, BorderLayout.NORTH);
    }

    @Override
    public void setContent(Component c) {
        // The content is styled before the superclass installs it.
        BackgroundStyler.applyBackground(c);
        super.setContent(c);
    }

    @Override
    public void close(boolean forceMode) {
        // The panel is destroyed first, while the window is still open.
        lineupPanel.destroy();
        super.close(forceMode);
    }

    @Override
    public int getHeaderHeight(){
        //height of the lineup panel plus the title pane
        int height  = lineupPanel.getContentHeight();
        TitlePane titlePanel = getTitlePane();
        if(titlePanel == null){
            // Without a title pane the header is the panel height alone.
            return height;
        }

        // For example, a panel 40 high, a title pane 24 high and extra height 4 give 68.
        return height + titlePanel.getHeight() + titlePanel.getExtraHeight();
    }
}
