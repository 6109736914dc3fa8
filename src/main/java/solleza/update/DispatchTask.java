package solleza.update;

/** Passes an indicator's update on to the chart. */
class DispatchTask implements Runnable {

    final IndicatorUpdater owner;
    final SparseTableModel update;

    DispatchTask(IndicatorUpdater owner, SparseTableModel update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void run() {
        // fireUpdate is protected in AbstractUpdater and reachable here because both classes are
        // in solleza.update.
        owner.fireUpdate(update);
    }
}
