/*
 * Tests opening the daily lineup from the main frame's menu for different users. The cases are the
 * default grid with its advisor cell and news, the window's location coming back on the next
 * start, and a lineup held in a desktop container. They also cover the feature popup shown without
 * entitlement, and a saved lineup that is restored only for an entitled user. Each start keeps its
 * settings under a temporary folder, and end closes the program after each test.
 */
package feature.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Window;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import feature.popup.FeaturePopup;
import jclient.ClientContext;
import jfa.ui.AdvisorValidationPage;
import veldaren.SwingWait;
import veldaren.wintab.grid.GridConfig;

public class ShowDailyLineupActionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void end() throws Exception {
        LineupTestStart.end();
    }

    @Test
    public void menuOpensLineupWithDefaultGridAndAdvisorCell() throws Exception {
        LineupTestStart.start(folder, "advisor1");
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        DailyLineupWindow window = LineupTestStart.lineupWindow();
        assertNotNull(window);
        assertNotNull("world markets show thumbnail market tabs",
                SwingWait.find(window, feature.lineup.thumbmkt.ThumbnailMarketPanel.class));
        DailyLineupFactory factory = (DailyLineupFactory) ClientContext.getInstance()
                .getWindowFactory(DailyLineupFactory.DAILY_LINEUP_TITLE);
        GridConfig grid = DailyLineupFactory.getView(factory).getGridContent().getGridConfig();
        // The grid holds as many cells as the default layout that LineupLayout.createConfig
        // builds.
        assertEquals(LineupLayout.createConfig().getCells().size(), grid.getCells().size());
        // The cell at list index 4 is the advisor page.
        assertEquals(AdvisorValidationPage.PAGE_TYPE, grid.getCells().get(4).getTypeName());
        // the advisor cell's grid row (1) gets the advisor heights, not the row of its list index
        assertEquals(140, grid.getGridCells().getPreferredHeight(1));

        // the top news cell lists the news server's top news; a double click opens the article
        javax.swing.JList<?> news = SwingWait.find(window, javax.swing.JList.class);
        assertNotNull(SwingWait.waitFor(() -> news.getModel().getSize() > 0));
        // Selects the first item, then calls the list's mouse listeners with a click count of 2, a
        // double click.
        SwingWait.onEdt(() -> {
            news.setSelectedIndex(0);
            for (java.awt.event.MouseListener l : news.getMouseListeners()) {
                l.mouseClicked(new java.awt.event.MouseEvent(news, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            }
        });
        // The dialog is matched by a title built from the first item's headline.
        String title = "News - " + ((feature.rss.NewsItem) news.getModel().getElementAt(0)).getHeadline();
        assertNotNull(SwingWait.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof feature.rss.details.NewsDetailsDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return w;
                }
            }
            return null;
        }));
    }

    @Test
    public void theNextStartReopensTheLineupWhereItWas() throws Exception {
        LineupTestStart.start(folder, "trader1");
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        DailyLineupWindow window = LineupTestStart.lineupWindow();
        SwingWait.onEdt(() -> window.setLocation(200, 150));
        // Ending the session saves the window's location for the next start.
        LineupTestStart.end();
        // Restarts with trader1's own folder, the one start(folder, "trader1") created, so the
        // saved lineup is read back.
        jclient.Main.start(new String[] {"--user", "trader1", "--settings", folder.getRoot().toPath().resolve("trader1").toString()});
        DailyLineupWindow restored = LineupTestStart.lineupWindow();
        assertEquals(new java.awt.Point(200, 150), restored.getLocation());
    }

    @Test
    public void aLineupHeldInAContainerStoresItsHeightAndTheMenuBringsTheContainerForward() throws Exception {
        LineupTestStart.start(folder, "trader1");
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        assertNotNull(LineupTestStart.lineupWindow());
        LineupTestStart.chooseFromMenu(feature.desktop.ContainerWindowFactory.TITLE);
        Window container = SwingWait.waitFor(() -> SwingWait.showing(feature.desktop.DesktopWindow.class));
        DailyLineupConfig config = ClientContext.getInstance().getSettings().getFeatureSettings().getDailyLineupConfig();
        SwingWait.onEdt(() -> {
            // -1 marks the height as unset, so the wait below sees when resizing the internal
            // frame around the lineup content stores a new height.
            config.setShrunkHeight(-1);
            javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class,
                    SwingWait.find(container, LineupContent.class)).setSize(520, 410);
        });
        assertNotNull(SwingWait.waitFor(() -> config.getShrunkHeight() != -1));

        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        // An empty EDT task lets the menu action's pending work run before the checks.
        SwingWait.onEdt(() -> { });
        assertNull(SwingWait.showing(DailyLineupWindow.class));
        assertNotNull(SwingWait.find(container, LineupContent.class));
    }

    @Test
    public void withoutEntitlementTheFeaturePopupShows() throws Exception {
        // The edemo user is expected to lack the lineup entitlement.
        LineupTestStart.start(folder, "edemo");
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        Window popup = SwingWait.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && FeaturePopup.DAILY_LINEUP.getTitle().equals(((JDialog) w).getTitle())) {
                    return w;
                }
            }
            return null;
        });
        assertNotNull(popup);
        assertNull(SwingWait.showing(DailyLineupWindow.class));
    }

    @Test
    public void aSavedLineupComesBackOnlyWithTheEntitlement() throws Exception {
        // One shared folder lets the edemo start read what trader1 saved.
        java.io.File settings = folder.newFolder("shared");
        LineupTestStart.start(settings, "trader1");
        LineupTestStart.chooseFromMenu(DailyLineupFactory.DAILY_LINEUP_TITLE);
        assertNotNull(LineupTestStart.lineupWindow());
        LineupTestStart.end();
        LineupTestStart.start(settings, "trader1");
        assertNotNull("restored", LineupTestStart.lineupWindow());
        LineupTestStart.end();

        LineupTestStart.start(settings, "edemo");
        // There is no event to wait for, so the test pauses before checking that no lineup window
        // came back.
        Thread.sleep(1000);
        assertNull(SwingWait.showing(DailyLineupWindow.class));
    }
}
