package feature.lineup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows or hides the analyst parts of the lineup's header when a program property changes (e.g.
 * the order route), and the live price of the instrument chosen in a thumbnail market.
 */
class LineupPropertyListener implements PropertyChangeListener {

    final DailyLineupPanel panel;

    LineupPropertyListener(DailyLineupPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The chosen instrument only updates the price. Every other property refreshes the analyst
        // parts.
        if (feature.lineup.thumbmkt.ThumbnailMarketPanel.CHOSEN_INSTRUMENT.equals(evt.getPropertyName())) {
            // The new value must be an Instrument or null.
            DailyLineupPanel.showPrice(panel, (jclient.Instrument) evt.getNewValue());
            return;
        }
        DailyLineupPanel.refreshAnalystVisibility(panel);
    }
}
