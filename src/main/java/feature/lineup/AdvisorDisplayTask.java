/*
 * Runnable that applies the advisor flag given at construction to the daily lineup grid. It gets
 * the current tab from the controller and stops if the tab or its grid content is gone. Otherwise
 * it sets the highlight on the grid config and refreshes the grid.
 */
package feature.lineup;

import veldaren.wintab.grid.WintabGridContent;
import veldaren.wintab.grid.WintabGridModel;

import jutils.StringUtils;

class AdvisorDisplayTask implements Runnable {
   final DailyLineupFactory  controller;
   final boolean showAdvisor;

   AdvisorDisplayTask(DailyLineupFactory controller, boolean showAdvisor) {
	  super();
      this.controller = controller;
      this.showAdvisor = showAdvisor;
   }

	@Override
	public void run() {
		DailyLineupTab lineup = DailyLineupFactory.getView(this.controller);
		if (lineup == null) {
			return;
		}

		WintabGridContent wintabGridContent = DailyLineupFactory.getView(this.controller).getGridContent();
		if (wintabGridContent == null) {
			return;
		}

		StringUtils.log(" show advisor in daily line up: " + this.showAdvisor);
		WintabGridModel myAdvRow = DailyLineupFactory.getView(this.controller).getGridContent().getGridConfig();
		boolean bAdvisor = this.showAdvisor;
		LineupLayout.highlightCell(myAdvRow, bAdvisor);
		// The refresh comes after the highlight change so the panel is redrawn with the new state.
		DailyLineupFactory.getView(this.controller).refreshGrid();
	}
}
