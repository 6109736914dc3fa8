package jclient;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import feature.welcome.WelcomeController;

import jhotkey.HotkeyAction;
import jhotkey.HotkeyException;

import jutils.StringUtils;

import obtator.jclient.TradingWindow;

import trader.workspace.Workspace;

import veldaren.ActionMenu;
import veldaren.workspacecombo.SwitchWorkspaceComboUI;

/**
 * The program's main frame: its menu bar lists the actions registered with the hotkey manager and holds the
 * workspace combo. Closing it ends the session (the workspace is saved).
 */
public class MainFrame extends TradingWindow implements StandaloneMainFrame {

    public static final String NAME = "Main Window";

    private final ClientContext context;
    private final ActionMenu actionMenu = new ActionMenu("Actions");

    MainFrame(ClientContext context) {
        super(NAME, "Workstation");
        this.context = context;
        // Swing does not close the frame by itself; the listener below shuts the session down
        // first and only then may exit.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                context.shutdown();
                // Without exitOnClose the process keeps running after the shutdown.
                if (Main.exitOnClose) {
                    System.exit(0);
                }
            }
        });
        actionMenu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // Only a change in the number of actions triggers a rebuild, so actions registered
                // after the frame was built still appear.
                if (actionMenu.getItemCount() != context.getHotkeyManager().getActions().size()) {
                    fillActionMenu();
                }
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        JMenuBar bar = new JMenuBar();
        bar.add(actionMenu);
        // The glue pushes the workspace combo to the right end of the bar.
        bar.add(Box.createHorizontalGlue());
        bar.add(SwitchWorkspaceComboUI.createCombo(context.getWorkspaceManager()));
        setJMenuBar(bar);
        fillActionMenu();
        // Each workspace switch stores and replaces the windows on screen.
        context.getWorkspaceManager().addSwitchListener((from, to) -> switchWindows(from, to));
    }

    /** The frame as a window. */
    public MainFrame getWindow() {
        return this;
    }

    public ActionMenu getActionMenu() {
        return actionMenu;
    }

    /**
     * Runs the task at once on the event thread; from any other thread it is queued, and the
     * caller returns before it runs.
     */
    static void runOnEventThread(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    /** One item for each registered action, made by the action (hidden while the action is); choosing it performs the action. */
    void fillActionMenu() {
        // Cleared first so that a refill does not duplicate items.
        actionMenu.removeAll();
        for (HotkeyAction action : context.getHotkeyManager().getActions()) {
            actionMenu.add(new HotkeyMenuAction(this, action));
        }
    }

    void perform(HotkeyAction action) {
        // A HotkeyException is shown to the user as a message; any other exception passes on to
        // the caller.
        try {
            action.perform(context, this);
        } catch (HotkeyException e) {
            StringUtils.showMessage(this, e.getMessage());
        }
    }

    /** Takes the bounds of the workspace's main window and shows the frame. */
    void open(Workspace workspace) {
        // With a null workspace the frame keeps its current bounds.
        if (workspace != null) {
            WindowConfiguration main = workspace.getWindowsSettings().getConfiguration(NAME);
            Rectangle bounds = main.getBounds();
            // A stored width or height of 0 or less falls back to 900 by 600.
            if (bounds.width > 0 && bounds.height > 0) {
                setBounds(bounds);
            } else {
                setSize(900, 600);
            }
        }
        // Before sign-in the title carries no user name.
        String user = context.loginManager().getLoginInfo() == null ? "" : context.loginManager().getLoginInfo().getUserName();
        setTitle("Workstation " + user);
        setVisible(true);
    }

    /**
     * Writes the open windows into the workspace: bounds, shown; the windows not open any more are hidden, but
     * those a container holds (docked) stay open.
     */
    void storeWindows(Workspace workspace) {
        WindowsSettings settings = workspace.getWindowsSettings();
        // Every window except the main frame is first marked hidden unless docked. The loop below
        // marks the open windows again, so a window closed since stays hidden.
        for (WindowConfiguration wc : settings.getAllConfigurations()) {
            if (!NAME.equals(wc.getName())) {
                wc.setVisible(wc.isDocked());
            }
        }
        for (TradingWindow window : WelcomeController.getInstance().getOpenWindows()) {
            // Disposed windows are skipped and keep the state set above.
            if (!window.isDisplayable()) {
                continue;
            }
            WindowConfiguration wc = settings.getConfiguration(window.getWindowName());
            Rectangle bounds = window.getBounds();
            wc.setX(bounds.x);
            wc.setY(bounds.y);
            wc.setWidth(bounds.width);
            wc.setHeight(bounds.height);
            wc.setVisible(window.isVisible());
        }
    }

    /** Keeps the old workspace's windows, closes them and opens the new workspace's windows. */
    void switchWindows(Workspace from, Workspace to) {
        // With no previous workspace nothing is stored.
        if (from != null) {
            storeWindows(from);
        }
        // The windows are stored before they are disposed so their bounds are kept; the main frame
        // itself is never disposed.
        for (TradingWindow window : WelcomeController.getInstance().getOpenWindows()) {
            if (window != this) {
                window.dispose();
            }
        }
        // The welcome handler is null until Main.start sets it; in that case only the windows are
        // restored.
        if (context.getWelcomeHandler() != null) {
            context.getWelcomeHandler().applyWorkspace(to);
        }
        context.restoreWindows(to);
    }

    private final PriceWidgetFactory priceWidgetFactory = new PriceWidgetFactory();

    public PriceWidgetFactory getPriceWidgetFactory() {
        return priceWidgetFactory;
    }

    private final PendingView ordersView = new PendingView();
    private final PendingView messagesView = new PendingView();

    /** What the orders view is to do when it next shows. */
    public PendingView getOrdersView() {
        return ordersView;
    }

    public PendingView getMessagesView() {
        return messagesView;
    }

    /** The workspace the frame shows. */
    public Workspace getWorkspace() {
        // Read from the shared context, not from the context passed to the constructor.
        return ClientContext.getInstance().getWorkspace();
    }
}
