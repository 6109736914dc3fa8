package feature.lineup;

import java.awt.Component;
import java.awt.Window;

import jutils.StringUtils;

// Stores the current shrunk height in the lineup config and re-lays out the window when the height changed.
class LineupConfigUpdater implements Runnable {
	final LineupContent lineup;
	
	 LineupConfigUpdater(LineupContent lineup) {
      this.lineup = lineup;
   }

	@Override
	 public void run() {
      // The height is recomputed from the current row count on every run.
      int shrunkHeight = this.lineup.computeShrunkHeight(LineupContent.getLayoutMetrics(this.lineup), this.lineup.getTab().getRowCount());
      Window window = StringUtils.getWindow((Component) this.lineup.getTab());
      DailyLineupConfig lineupConfig = null;
      if (window instanceof DailyLineupWindow) {
         lineupConfig = LineupContent.getLineupConfig(this.lineup);
         // Relayout happens only when the stored height changed, and the new height is stored only
         // after it.
         if (lineupConfig.getShrunkHeight() != shrunkHeight) {
            DailyLineupFactory.layoutWindow((DailyLineupWindow)window, true, false);
         }

         lineupConfig = LineupContent.getLineupConfig(this.lineup);
      } else {
         // Without a lineup window of its own (none, or a container holding the lineup) the height
         // is still stored, with no relayout.
         lineupConfig = LineupContent.getLineupConfig(this.lineup);
      }
      
      lineupConfig.setShrunkHeight(shrunkHeight);
   }
}
