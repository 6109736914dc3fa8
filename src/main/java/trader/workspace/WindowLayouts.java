/*
 * Static utilities that look up, arrange and update window configurations held in a workspace's
 * window settings, reached through the ClientContext singleton. Lookups scan the configuration
 * collection by name and optionally by group, returning the first match or all matches. Arranging
 * collects the main or anchor window with its related windows, then each container window with its
 * group, and tiles each set by rewriting the stored bounds. Newswire updates walk every workspace,
 * adding or removing a source id in matching newswire pages.
 */
package trader.workspace;

import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import jclient.ClientContext;

import belvalio.AbstractContent;
import belvalio.NewswirePageContent;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jutils.StringUtils;

import trader.common.ComponentUtil;

public class WindowLayouts {

    /**
     * Every null lookup in getRelatedWindows returns this same instance, so callers should not add
     * to it.
     */
    private static final Collection<WindowConfiguration> NO_CONFIGURATIONS = new ArrayList<WindowConfiguration>(0);

    private static ClientContext getClientApp() {
        return ClientContext.getInstance();
    }

    public static Workspace getActiveWorkspace() {
        return getClientApp().getWorkspaceContext().getWorkspaceManager().getActiveWorkspace();
    }

    public static WindowConfiguration getMainOrAnchorWindow(Workspace workspace) {
        // Looks for the window named Main Window when the client settings say to use it, otherwise
        // the one named Anchor Window; returns null if the workspace has no such configuration.
        return getClientApp().getSettings().useMainWindow() ? findWindowByName("Main Window", workspace) : findWindowByName("Anchor Window", workspace);
    }

    public static WindowConfiguration getContainerWindow(String theGroup, Workspace workspace) {
        return findWindow("Container Window", theGroup, workspace);
    }

    /**
     * Returns the first non-null configuration, in iteration order, whose name equals windowName,
     * or null when none matches.
     */
    public static WindowConfiguration findWindowByName(String windowName, Workspace workspace) {
        WindowConfiguration settings = null;
        for (Iterator it = workspace.getWindowsSettings().getAllConfigurations().iterator(); it.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) it.next();
            if (wc == null || !StringUtils.equals(wc.getName(), windowName)) {
                continue;
            }
            settings = wc;
            break;
        }
        return settings;
    }

    /**
     * The group id must also match here, which lets getContainerWindow pick the container of one
     * group.
     */
    public static WindowConfiguration findWindow(String windowName, String theGroup, Workspace workspace) {
        WindowConfiguration settings = null;
        for (Iterator it = workspace.getWindowsSettings().getAllConfigurations().iterator(); it.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) it.next();
            if (wc == null || !StringUtils.equals(wc.getName(), windowName) || !StringUtils.equals(wc.getGroupId(), theGroup)) {
                continue;
            }
            settings = wc;
            break;
        }
        return settings;
    }

    /**
     * Collects every non-null configuration with that name, returning an empty list rather than
     * null when none match.
     */
    public static Collection<WindowConfiguration> findWindowsByName(String windowName, Workspace workspace) {
        Collection<WindowConfiguration> settings = new ArrayList<WindowConfiguration>();
        for (Iterator it = workspace.getWindowsSettings().getAllConfigurations().iterator(); it.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) it.next();
            if (wc != null && StringUtils.equals(wc.getName(), windowName)) {
                settings.add(wc);
            }
        }
        return settings;
    }

    /**
     * The main or anchor window's set is tiled first, then each container window's group
     * separately. If the main or anchor window is missing, getRelatedWindows gives an empty
     * collection and that first tiling does nothing.
     */
    public static void arrangeWorkspaceWindows(Workspace workspace) {
        tileWindows(getRelatedWindows(getMainOrAnchorWindow(workspace), workspace).toArray(new WindowConfiguration[0]));
        for (Iterator it = workspace.getWindowsSettings().getAllConfigurations().iterator(); it.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) it.next();
            if (wc == null) {
                continue;
            }
            if (StringUtils.equals(wc.getName(), "Container Window")) {
                tileWindows(getRelatedWindows(wc, workspace).toArray(new WindowConfiguration[0]));
            }
        }
    }

    /**
     * Copies each window's bounds into a parallel array, asks ComponentUtil.tile for new bounds,
     * and writes them back by index, so the i-th result must belong to the i-th window. An empty
     * array returns before tile is called.
     */
    public static void tileWindows(WindowConfiguration[] windows) {
        if (windows.length == 0) {
            return;
        }
        Rectangle[] bounds = new Rectangle[windows.length];
        for (int i = 0; i < windows.length; ++i) {
            bounds[i] = windows[i].getBounds();
        }
        Rectangle[] newBounds = ComponentUtil.tile(bounds, 12);
        for (int i = 0; i < windows.length; ++i) {
            WindowConfiguration windowConfig = windows[i];
            windowConfig.setX(newBounds[i].x);
            windowConfig.setY(newBounds[i].y);
            windowConfig.setWidth(newBounds[i].width);
            windowConfig.setHeight(newBounds[i].height);
        }
    }

    /**
     * Same read, transform and write-back as tileWindows, but ComponentUtil.fitInto maps the
     * current bounds into the given rectangle.
     */
    public static void fitWindowsToBounds(WindowConfiguration[] windows, Rectangle bound) {
        if (windows.length == 0) {
            return;
        }
        Rectangle[] bounds = new Rectangle[windows.length];
        for (int i = 0; i < windows.length; ++i) {
            bounds[i] = windows[i].getBounds();
        }
        Rectangle[] newBounds = ComponentUtil.fitInto(bounds, bound);
        for (int i = 0; i < windows.length; ++i) {
            WindowConfiguration windowConfig = windows[i];
            windowConfig.setX(newBounds[i].x);
            windowConfig.setY(newBounds[i].y);
            windowConfig.setWidth(newBounds[i].width);
            windowConfig.setHeight(newBounds[i].height);
        }
    }

    public static void updateNewswireSource(NewswireSource source, SourceCapability capability) {
        // Nothing is done while the client shuts down; otherwise every workspace is updated, not
        // only the active one.
        if (getClientApp().isShuttingDown()) {
            return;
        }
        for (Iterator it = getClientApp().getWorkspaceContext().getWorkspaceManager().iterator(); it.hasNext(); ) {
            applyNewswireSource(source, capability, (Workspace) it.next());
        }
    }

    /**
     * Only newswire pages whose mode maps to the given capability are touched. An enabled source
     * is added if absent and a disabled one removed if present, so repeating a call leaves the
     * list as it is.
     */
    private static void applyNewswireSource(NewswireSource source, SourceCapability capability, Workspace workspace) {
        for (Iterator it = workspace.getWindowsSettings().getAllConfigurations().iterator(); it.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) it.next();
            if (wc == null) {
                continue;
            }
            for (int i = 0; i < wc.getContentCount(); ++i) {
                AbstractContent panelContent = wc.getContent(i);
                if (!(panelContent instanceof NewswirePageContent)) {
                    continue;
                }
                NewswirePageContent pageContent = (NewswirePageContent)panelContent;
                if (SourceCapability.getCapabilityForMode(pageContent.getMode()) != capability) {
                    continue;
                }
                boolean hasStory = pageContent.getSources().contains(source.getId());
                if (source.isEnabled() && !hasStory) {
                    pageContent.getSources().add(source.getId());
                    continue;
                }
                // Here the source is either enabled and already listed, or disabled and not
                // listed; both need no change.
                if (source.isEnabled() || !hasStory) {
                    continue;
                }
                pageContent.getSources().remove(source.getId());
            }
        }
    }

    public static Collection<WindowConfiguration> getRelatedWindows(WindowConfiguration settings) {
        return getRelatedWindows(settings, WindowLayouts.getActiveWorkspace());
    }

    /**
     * For a window that is not a container, the result holds that window, every docked window, and
     * every window whose container group id equals its group id. For a container window, only
     * windows in its group count. Example: an anchor window in group G yields itself, all docked
     * windows and all windows contained in G. The HashSet drops duplicates, and its iteration
     * order is not defined.
     */
    public static Collection<WindowConfiguration> getRelatedWindows(WindowConfiguration settings, Workspace workspace) {
        if (settings == null) {
            return NO_CONFIGURATIONS;
        }
        boolean collectByGroup = !StringUtils.equals(settings.getName(), "Container Window");
        Collection<WindowConfiguration> windows = new HashSet<>();
        if (collectByGroup) {
            windows.add(settings);
        }
        for (Iterator it = workspace.getWindowsSettings().getAllConfigurations().iterator(); it.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) it.next();
            if (wc == null) continue;
            if ((collectByGroup && wc.isDocked()) || StringUtils.equals(wc.getContainerGroupId(), settings.getGroupId())) {
                windows.add(wc);
            }
        }
        return windows;
    }

    // hides every window unless a docked, visible tab window is left
    public static void hideStrayWindows(Workspace workspace) {
        // A workspace without window settings is left untouched.
        WindowsSettings settings = workspace.getWindowsSettings();
        if (settings == null) {
            return;
        }
        boolean foundVisible = false;
        Collection<WindowConfiguration> windows = settings.getAllConfigurations();
        for (Iterator<WindowConfiguration> it = windows.iterator(); it.hasNext() && !foundVisible; ) {
            WindowConfiguration wc = it.next();
            if (!trader.tab.TabWindows.NAMES.contains(wc.getName()) || !wc.isDocked() || !wc.isVisible()) continue;
            foundVisible = true;
        }
        if (!foundVisible) {
            // This also hides tab windows that are docked but invisible, or visible but not
            // docked.
            for (WindowConfiguration wc : windows) {
                wc.setVisible(false);
            }
        }
    }
}
