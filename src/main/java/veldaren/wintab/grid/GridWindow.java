package veldaren.wintab.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;
import feature.font.FontType;
import jclient.ClientContext;
import jclient.ClientFrame;
import trader.common.factory.FactoryWindow;
import trader.common.factory.FrameHandler;
import trader.common.factory.ToggleWindow;
import veldaren.plaf.FrameDecoration;
import veldaren.plaf.TitlePane;
import veldaren.sidecar.IconButtonHost;
import veldaren.sidecar.Sidecar;
import veldaren.zippy.Zippy;
import veldaren.zippy.Zippy$ZippyState;
import veldaren.zippy.ZippyGroup;

/**
 * A top-level window showing a grid tab. It takes its saved bounds and contents back, hands its activation,
 * state changes and closing to its frame handlers, folds to its header when toggled off, and has
 * a button bar for title buttons.
 */
public class GridWindow extends ClientFrame implements FactoryWindow, ToggleWindow {

    /** The title buttons of the window, right-aligned. */
    public static class ButtonBar extends JMenuBar {

        ButtonBar() {
            // The glue comes first, so buttons added later sit at the right.
            add(Box.createHorizontalGlue());
        }

        public void addButton(AbstractButton button) {
            add(button);
            revalidate();
        }
    }

    private final String windowType;
    private final List<AbstractContent> contentList = new ArrayList<AbstractContent>();
    private final List<FrameHandler> handlers = new ArrayList<FrameHandler>();
    private final ButtonBar buttonBar = new ButtonBar();
    private final TitlePane titlePane = new TitlePane();
    private final FrameDecoration decoration = new FrameDecoration(titlePane);
    private GridView gridView;
    private Sidecar infoSidecar;
    private Action settingsAction;
    private String savedBounds = "";
    private boolean restored;
    private boolean hibernating;
    private boolean toggled = true;
    private int unfoldedHeight;

    public GridWindow(String title, String windowType) {
        super(title);
        this.windowType = windowType;
        // Closing goes through the window listener's close(false), so the handlers decide. The
        // window disposes itself only when it has none.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setJMenuBar(buttonBar);
        getContentPane().setLayout(new BorderLayout());
        WindowConfiguration saved = ClientContext.getInstance().getSettings().getWindowsSettings().getConfiguration(title);
        // the place it was closed at, else the place the workspace kept at the last exit
        WindowConfiguration placed = saved != null && !saved.getBounds().isEmpty() ? saved : workspaceConfiguration(title);
        // Bounds are taken only when non-empty, and restored is set only then.
        if (placed != null && !placed.getBounds().isEmpty()) {
            setBounds(placed.getBounds());
            // Example: bounds at 10,20 of size 800×600 are kept as "10,20,800,600".
            savedBounds = format(placed.getBounds());
            restored = true;
        }
        // Contents come only from the per-title saved configuration, never from the workspace's
        // one.
        if (saved != null) {
            for (int i = 0; i < saved.getContentCount(); i++) {
                contentList.add(saved.getContent(i));
            }
        }
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                onOpened();
            }

            @Override
            public void windowClosing(WindowEvent e) {
                close(false);
            }

            @Override
            public void windowActivated(WindowEvent e) {
                // Handlers are called on a copy, so a handler can add or remove handlers while it
                // runs.
                for (FrameHandler handler : new ArrayList<FrameHandler>(handlers)) {
                    handler.activeChanged(true);
                }
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
                for (FrameHandler handler : new ArrayList<FrameHandler>(handlers)) {
                    handler.activeChanged(false);
                }
            }
        });
        addWindowStateListener(e -> {
            for (FrameHandler handler : new ArrayList<FrameHandler>(handlers)) {
                handler.frameStateChanged();
            }
        });
    }

    private static String format(Rectangle r) {
        return r.x + "," + r.y + "," + r.width + "," + r.height;
    }

    public String getWindowType() {
        return windowType;
    }

    /** The grid view: the window's main panel. */
    public GridView getMainPanel() {
        return gridView;
    }

    public GridView getGridView() {
        return gridView;
    }

    /** Shows the grid view, within its tab when it has one, and an info button for its cells' infos. */
    public void setGridView(GridView gridView) {
        this.gridView = gridView;
        // When the view sits inside a GridTab, the whole tab is shown. Adding it moves it from its
        // current Swing parent.
        Component tab = SwingUtilities.getAncestorOfClass(GridTab.class, gridView);
        getContentPane().add(tab != null ? tab : gridView, BorderLayout.CENTER);
        ZippyGroup infos = new ZippyGroup();
        addInfos(gridView.getConfig(), infos);
        // The info button is added only when at least one cell, nested cells included, has an info
        // text.
        if (infos.getPanels().length > 0) {
            IconButtonHost infoButton = new IconButtonHost();
            infoButton.setToolTipText("Cell info");
            infoButton.addActionListener(e -> toggleInfo(infos));
            buttonBar.addButton(infoButton);
        }
    }

    /** One collapsible panel for each cell (nested grids' cells too) with an info text; the first open. */
    private static void addInfos(GridConfig config, ZippyGroup infos) {
        WintabGridCellCollection cells = config.getCells();
        for (int i = 0; i < cells.size(); i++) {
            IWintabGridCellConfiguration cell = cells.get(i);
            if (cell.getNestedGrid() != null) {
                // A nested grid's infos come before the info of the cell holding it.
                addInfos(cell.getNestedGrid(), infos);
            }
            if (cell.getInfo() != null) {
                JLabel text = new JLabel(cell.getInfo().getText());
                text.setForeground(Color.WHITE);
                String title = cell.getTitle() == null ? cell.getName() : cell.getTitle().getText();
                infos.addPanel(new Zippy<JLabel>(infos, title, text,
                        infos.getPanels().length == 0 ? Zippy$ZippyState.EXPANDED : Zippy$ZippyState.COLLAPSED));
            }
        }
    }

    /** Shows the info sidecar beside the window, or hides it. */
    private void toggleInfo(ZippyGroup infos) {
        if (infoSidecar == null) {
            // The sidecar is made once, on first use, and kept for later toggles.
            infoSidecar = new Sidecar(this, infos);
        }
        if (infoSidecar.isShown()) {
            infoSidecar.hide();
        } else {
            infoSidecar.show();
        }
    }

    public Sidecar getInfoSidecar() {
        return infoSidecar;
    }

    public List<AbstractContent> getContentList() {
        return contentList;
    }

    public ButtonBar getButtonBar() {
        return buttonBar;
    }

    public Action getSettingsAction() {
        return settingsAction;
    }

    public void setSettingsAction(Action settingsAction) {
        this.settingsAction = settingsAction;
    }

    public void addWindowHandler(FrameHandler handler) {
        handlers.add(handler);
    }

    public void removeWindowHandler(FrameHandler handler) {
        handlers.remove(handler);
    }

    /** True when the window took saved bounds back. */
    public boolean isRestored() {
        return restored;
    }

    /** The saved bounds as "x,y,width,height", empty when none. */
    public String getSavedBounds() {
        return savedBounds;
    }

    /** Saves the window's bounds in its configuration and in the workspace's window settings, its contents there too. */
    public void saveBounds() {
        Rectangle r = getBounds();
        if (!toggled) {
            // A folded window saves its unfolded height, so it reopens at full size.
            r.height = unfoldedHeight;
        }
        savedBounds = format(r);
        // The same bounds go into the window's own configuration and its workspace entry.
        for (WindowConfiguration config : new WindowConfiguration[] {getWindowConfiguration(), getStateHolder()}) {
            config.setX(r.x);
            config.setY(r.y);
            config.setWidth(r.width);
            config.setHeight(r.height);
        }
        // The entry's contents are replaced by the current list, not merged with it.
        getStateHolder().clearContents();
        for (AbstractContent content : contentList) {
            getStateHolder().addContent(content);
        }
    }

    /** The window's entry in the workspace's window settings, made when missing. */
    public WindowConfiguration getStateHolder() {
        // The entry is keyed by the current title, so a changed title gets a new entry.
        return ClientContext.getInstance().getSettings().getWindowsSettings().getOrCreateConfiguration(getTitle(), null);
    }

    /** The window's entry in the workspace, which keeps the windows' places between starts. */
    private static WindowConfiguration workspaceConfiguration(String title) {
        trader.workspace.Workspace workspace = ClientContext.getInstance().getWorkspace();
        return workspace == null ? null : workspace.getWindowsSettings().getConfiguration(title);
    }

    public void showWindow() {
        setVisible(true);
    }

    /** The window's extended state (1 when iconified). */
    public int getWindowState() {
        return getExtendedState();
    }

    public void refresh() {
        if (gridView != null) {
            gridView.relayout();
        }
        getContentPane().revalidate();
        repaint();
    }

    protected void onOpened() {
        updateStyle();
    }

    /** Applies the window's look to its parts; nothing by default. */
    public void updateStyle() {
    }

    /** The kind of font the window's text uses; none by default. */
    public FontType getFontType() {
        return null;
    }

    /** Closes the window through its handlers; forced (by the program) closes keep it to reopen. */
    public void close(boolean forceMode) {
        // The list is copied and cleared before the calls, so each handler is told once. A close
        // reached again from a handler finds no handlers and disposes the window directly.
        List<FrameHandler> closing = new ArrayList<FrameHandler>(handlers);
        // the closed window's handlers are let go: events after dispose() reach none of them
        handlers.clear();
        for (FrameHandler handler : closing) {
            handler.close(forceMode);
        }
        if (closing.isEmpty()) {
            // With handlers present, they alone decide whether the window goes.
            dispose();
        }
    }

    /** Height of the header part kept when the window is folded. */
    public int getHeaderHeight() {
        return 0;
    }

    public TitlePane getTitlePane() {
        return null;
    }

    public boolean usesCustomTitleBar() {
        return false;
    }

    public TitlePane getCustomTitleBar() {
        return titlePane;
    }

    public FrameDecoration getDecoration() {
        return decoration;
    }

    @Override
    public boolean isHibernating() {
        return hibernating;
    }

    @Override
    public void setHibernating(boolean hibernating) {
        this.hibernating = hibernating;
    }

    @Override
    public boolean isToggled() {
        return toggled;
    }

    /** Off folds the window to its header; on opens it out to its former height. */
    @Override
    public void setToggled(boolean toggled) {
        // An unchanged state returns early, so a second fold cannot overwrite unfoldedHeight with
        // the folded height.
        if (this.toggled == toggled) {
            return;
        }
        this.toggled = toggled;
        Dimension size = getSize();
        if (!toggled) {
            unfoldedHeight = size.height;
            // This is the height outside the content pane, the button bar included. With a header
            // height of 0, the window folds down to exactly that.
            int frameExtra = getHeight() - getContentPane().getHeight();
            setSize(size.width, getHeaderHeight() + frameExtra);
        } else {
            // Unfolding never goes below the header height. Example: folded from 600, it opens
            // back to 600.
            setSize(size.width, Math.max(unfoldedHeight, getHeaderHeight()));
        }
    }
}
