package portfolio.model;

/**
 * Ends a dividend request when its time is up.
 */
class DlvTimeoutTask implements Runnable {
    final DlvRequestor requestor;

    DlvTimeoutTask(DlvRequestor requestor) {
        this.requestor = requestor;
    }

    @Override
    public void run() {
        // The requestor decides what a timeout ends; this task only hands it over.
        DlvRequestor.handleTimeout(requestor);
    }
}
