package feature.welcome;

/**
 * Runs the ready action once the workspace is applied, under the startup timer.
 */
class ReadyActionTask implements Runnable {

    final WorkspaceLoader loader;
    final Runnable readyAction;
    final Runnable tipAction;

    ReadyActionTask(WorkspaceLoader loader, Runnable readyAction, Runnable tipAction) {
        this.loader = loader;
        this.readyAction = readyAction;
        this.tipAction = tipAction;
    }

    @Override
    public void run() {
        new CallbackRunner(this, WorkspaceLoader.createStartupTimer(loader)).run();
    }
}
