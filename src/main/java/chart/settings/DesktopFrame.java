package chart.settings;

import trader.action.ToolAction;

/** A window whose toolbar is built from chart actions. */
public interface DesktopFrame {
    /**
     * Turns one chart action into the tool action that this window's toolbar uses.
     */
    ToolAction createToolAction(ChartAction action);
}
