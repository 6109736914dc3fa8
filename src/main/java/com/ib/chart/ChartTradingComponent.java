/*
 * Builds the Swing actions and menu items of a chart window's trading context menu. None of them
 * holds a chart: each looks up the window's selected pane through pane() when it is chosen, so it
 * acts on whichever tab is shown at click time, not at build time. Hotkey items go through
 * perform, which does nothing without a pane and logs a HotkeyException instead of throwing it.
 * Order-line items go through onLayer, which also skips when no pane is selected. Tool items hand
 * the window to the ChartTools handler of a ChartAction.
 */
package com.ib.chart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import charts.hotkey.ChangeOrderPriceAction;
import charts.hotkey.ChartRedoAction;
import charts.hotkey.ChartUndoAction;
import charts.hotkey.EnterChartEditModeAction;
import charts.hotkey.SelectBarAction;
import charts.hotkey.SelectNextOrderAction;
import charts.hotkey.SelectPreviousOrderAction;
import charts.hotkey.ZoomOutAction;

import com.ib.chart.action.ChartActions;
import com.ib.chart.gui.ChartPane;

import jhotkey.BuyAction;
import jhotkey.HotkeyAction;
import jhotkey.HotkeyException;
import jhotkey.SellAction;

import jutils.StringUtils;

/**
 * The order items of a chart window's context menu: they act on the chart shown, as the chart
 * hotkeys do.
 */
public class ChartTradingComponent {

    /** The item that transmits the selected order line. */
    public class OrderComponent {
        public JMenuItem getMenuItem() {
            // The pane is looked up when the item is chosen, so a menu built before a tab switch
            // transmits on the new tab's order layer.
            return new JMenuItem(onLayer("Transmit Order", () -> pane().getOrderLayer().transmitSelected()));
        }
    }

    /** The item that shows or hides the order lines' labels. */
    public class TooltipsComponent {
        public JMenuItem getMenuToggle() {
            // The check state is read once, when the item is built; with no pane selected the item
            // starts unchecked.
            JCheckBoxMenuItem toggle = new JCheckBoxMenuItem("Order Labels",
                pane() != null && pane().getOrderLayer().isShowLabels());
            // The toggle's new state is copied to the order layer of the pane selected at click
            // time.
            toggle.addActionListener(e -> pane().getOrderLayer().setShowLabels(toggle.isSelected()));
            return toggle;
        }
    }

    /**
     * The only link to the chart; every item reads the selected pane through it again on each use.
     */
    private final ChartWindow window;

    public ChartTradingComponent(ChartWindow window) {
        this.window = window;
    }

    /**
     * Read on every call rather than cached, so the result follows tab changes and is null when no
     * tab is selected.
     */
    private ChartPane pane() {
        return window.getSelectedPane();
    }

    /** Performs the hotkey action on the chart shown. */
    public void perform(HotkeyAction action) {
        // Without a selected chart the hotkey action is not run at all.
        if (pane() == null) {
            return;
        }
        try {
            action.perform(window.getContext(), pane());
        } catch (HotkeyException e) {
            // The failure is logged with the action's name and not rethrown, so a failing hotkey
            // leaves the menu and the window usable.
            StringUtils.log(action.getName() + " failed: " + e.getMessage());
        }
    }

    /**
     * Wraps a hotkey action as a menu action titled with the text; the action runs through
     * perform, so it gets the same null-pane check and error logging.
     */
    private Action item(String text, HotkeyAction action) {
        return new AbstractAction(text) {
            @Override
            public void actionPerformed(ActionEvent e) {
                perform(action);
            }
        };
    }

    /**
     * The task runs only while a pane is selected, so tasks may call pane() without checking it
     * for null.
     */
    private Action onLayer(String text, Runnable task) {
        return new AbstractAction(text) {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (pane() != null) {
                    task.run();
                }
            }
        };
    }

    /**
     * For example, scale("3 Levels", 3) sets the order layer's scale levels to 3. The long
     * description "Scale Order" is the text SparseRowManager.toGroupItem takes from the first
     * action to title the submenu.
     */
    private Action scale(String text, int levels) {
        Action action = onLayer(text, () -> pane().getOrderLayer().setScaleLevels(levels));
        action.putValue(Action.LONG_DESCRIPTION, "Scale Order");
        return action;
    }

    /**
     * Unlike the other item builders, this one does not check for a selected pane; the ChartTools
     * handler receives the window itself.
     */
    private Action tool(String text, chart.settings.ChartAction action) {
        return new AbstractAction(text) {
            @Override
            public void actionPerformed(ActionEvent e) {
                ChartTools.handlerFor(action).accept(window);
            }
        };
    }

    public Action getFirstItem() {
        return item("Buy", new BuyAction());
    }

    public OrderComponent getOrderComponent() {
        return new OrderComponent();
    }

    public Action getSecondItem() {
        return item("Sell", new SellAction());
    }

    public Action getThirdItem() {
        return onLayer("Remove Order", () -> pane().getOrderLayer().removeSelected());
    }

    public TooltipsComponent getTooltipsComponent() {
        return new TooltipsComponent();
    }

    public Action getFourthItem() {
        return item("Next Order", new SelectNextOrderAction());
    }

    public Action getFifthItem() {
        return item("Previous Order", new SelectPreviousOrderAction());
    }

    public Action getSixthItem() {
        // Steps the selected order's price by +1; the Order Price Down item uses -1.
        return onLayer("Order Price Up", () -> pane().getOrderLayer().stepPrice(1));
    }

    /**
     * All three actions carry the same "Scale Order" long description, so as a group they form one
     * submenu of that name; 0 levels means no scaling.
     */
    public Action[] getSeventhItem() {
        return new Action[] {scale("No Scale", 0), scale("3 Levels", 3), scale("5 Levels", 5)};
    }

    public Action getEighthItem() {
        return item("Undo", new ChartUndoAction());
    }

    public Action getNinthItem() {
        return item("Redo", new ChartRedoAction());
    }

    public Action getTenthItem() {
        return item("Edit Mode", new EnterChartEditModeAction());
    }

    public Action getEleventhItem() {
        // true selects the previous bar, false the next one.
        return item("Previous Bar", new SelectBarAction(true));
    }

    public Action getTwelfthItem() {
        return item("Next Bar", new SelectBarAction(false));
    }

    public Action getThirteenthItem() {
        return item("Zoom Out", new ZoomOutAction());
    }

    public Action getFourteenthItem() {
        return onLayer("Order Price Down", () -> pane().getOrderLayer().stepPrice(-1));
    }

    public Action getFifteenthItem() {
        return tool("Refresh", ChartActions.REFRESH);
    }

    public Action getSixteenthItem() {
        return tool("Bar Size...", ChartActions.BAR_SIZE);
    }

    public Action getLastItem() {
        return tool("Chart Settings...", ChartActions.SETTINGS);
    }
}
