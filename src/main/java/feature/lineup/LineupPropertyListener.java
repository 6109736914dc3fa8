package feature.lineup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows or hides the analyst parts of the lineup's header when a program property changes (e.g.
 * the order route).
 */
class LineupPropertyListener implements PropertyChangeListener {

    final DailyLineupPanel panel;

    LineupPropertyListener(DailyLineupPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        DailyLineupPanel.refreshAnalystVisibility(panel);
    }
}
