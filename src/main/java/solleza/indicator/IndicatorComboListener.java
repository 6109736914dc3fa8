package solleza.indicator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reloads a row's parameters when another indicator is picked. */
final class IndicatorComboListener implements ActionListener {

    final IndicatorRowPanel row;

    IndicatorComboListener(IndicatorRowPanel row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on every action event, whether or not the picked indicator changed.
        IndicatorRowPanel.reload(row);
    }
}
