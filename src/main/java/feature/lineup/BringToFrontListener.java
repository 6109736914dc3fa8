/*
 * Handles the go-to-daily button: when the main frame is a StandaloneMainFrame it is brought to
 * the front; otherwise the show-lineup page command runs with the button's event.
 */
package feature.lineup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientContext;
import jclient.MainFrame;
import jclient.StandaloneMainFrame;
import jclient.page.PageCommands;

class BringToFrontListener implements ActionListener {
    final DailyLineupPanel panel;

    BringToFrontListener(DailyLineupPanel lineuppanel) {
        panel = lineuppanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainFrame f = ClientContext.getInstance().getMainFrame();
        if (!(f instanceof StandaloneMainFrame)) {
            PageCommands.SHOW_LINEUP.execute(event, null);
            return;
        }
        f.toFront();
    }
}
