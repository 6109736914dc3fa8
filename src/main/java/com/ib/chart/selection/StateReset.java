package com.ib.chart.selection;

/**
 * Ends the selection mode: no longer active, no listener, no frame.
 */
class StateReset implements Runnable {
    final SelectFromChartMode owner;

    StateReset(SelectFromChartMode owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clears the active flag, the listener and the frame together in one run.
        SelectFromChartMode.setActive(owner, false);
        SelectFromChartMode.setListener(owner, null);
        SelectFromChartMode.setFrame(owner, null);
    }
}
