package feature.lineup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientContext;

/**
 * The analyst button: puts the analyst activity cell (back) into the lineup's grid.
 */
class AnalystButtonListener implements ActionListener {

    final DailyLineupPanel panel;

    AnalystButtonListener(DailyLineupPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DailyLineupFactory factory = (DailyLineupFactory) ClientContext.getInstance().getWindowFactory(DailyLineupFactory.DAILY_LINEUP_TITLE);
        // Nothing happens when no lineup factory is registered under the title.
        if (factory != null) {
            // Runs at once on the calling thread.
            new AdvisorDisplayTask(factory, false).run();
        }
    }
}
