package feature.company.fundamentals.ui;

/**
 * Queued by a popup helper when its popup is to be shown; the helper keeps the popup itself, so
 * the task only marks the turn of the event queue.
 */
class PopupShowTask implements Runnable {

    final PopupHelper helper;

    PopupShowTask(PopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
    }
}
