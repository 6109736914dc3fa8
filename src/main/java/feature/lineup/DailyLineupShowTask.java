/*
 * Looks up the lineup's factory by its title each time it runs, not at construction, and shows the
 * lineup through it with a null argument.
 */
package feature.lineup;

import jclient.ClientContext;

/**
 * Shows the lineup through its registered window factory.
 */
class DailyLineupShowTask implements Runnable {

    final ShowDailyLineupAction action;

    DailyLineupShowTask(ShowDailyLineupAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        DailyLineupFactory factory = (DailyLineupFactory) ClientContext.getInstance().getWindowFactory(DailyLineupFactory.DAILY_LINEUP_TITLE);
        // With no factory registered under that title, the run does nothing.
        if (factory != null) {
            factory.show(null);
        }
    }
}
