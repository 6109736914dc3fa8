package feature.lineup;

import jclient.ClientContext;

/**
 * Opens the lineup at start (auto-start) through its registered window factory.
 */
class DailyLineupLauncher implements Runnable {

    final DailyLineupConfig config;

    DailyLineupLauncher(DailyLineupConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        DailyLineupFactory factory = (DailyLineupFactory) ClientContext.getInstance().getWindowFactory(DailyLineupFactory.DAILY_LINEUP_TITLE);
        // Without a registered factory the lineup does not open at start.
        if (factory != null) {
            factory.showLineup(null, true);
        }
    }
}
