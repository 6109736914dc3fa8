/*
 * Window focus listener for the lineup window. Gaining focus does nothing. Losing focus walks
 * every tab of the lineup's grid view with a GridFocusCallback that carries the event.
 */
package feature.lineup;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import veldaren.wintab.grid.GridView;

class LineupFocusListener implements WindowFocusListener {
   final DailyLineupFactory controller;

   LineupFocusListener(DailyLineupFactory controller) {
      this.controller = controller;
   }

	@Override
	public void windowGainedFocus(WindowEvent evt) {

	}

	@Override
	public void windowLostFocus(WindowEvent evt) {
		DailyLineupTab lineup = DailyLineupFactory.getView(this.controller);
		// A null view means the lineup is closed (see LineupFrameHandler.isClosed), so a late
		// event is ignored.
		if (lineup == null) {
			return;
		}

		GridView wintabGrid = (GridView) DailyLineupFactory.getView(this.controller).getWintab();
		wintabGrid.visitTabs(new GridFocusCallback(this, evt));
	}
}
