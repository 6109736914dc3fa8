package feature.welcome;

/**
 * Puts the startup tip setting back once the start has timed out.
 */
class StartupTipTask implements Runnable {

    final WorkspaceLoader loader;
    final boolean showTip;

    StartupTipTask(WorkspaceLoader loader, boolean showTip) {
        this.loader = loader;
        this.showTip = showTip;
    }

    @Override
    public void run() {
        WorkspaceLoader.getClient(loader).clientSettings().m_ui.m_showTipAtStartup = showTip;
    }
}
