/*
 * Tab visitor that spreads a window focus-loss event through the lineup grid. Each visited tab
 * whose panel is a TraderTab gets windowFocusLost with the stored event. A tab whose panel is a
 * NestedGrid has its container's tabs visited with this same callback, so nested grids are walked
 * recursively.
 */
package feature.lineup;

import java.awt.event.WindowEvent;

import veldaren.wintab.WintabTab;
import veldaren.wintab.grid.GridView;
import veldaren.wintab.grid.NestedGrid;
import veldaren.wintab.grid.TabVisitor;

import trader.tab.TraderTab;

class GridFocusCallback implements TabVisitor {
   final LineupFocusListener listener;
   final WindowEvent event;

   GridFocusCallback(LineupFocusListener listener, WindowEvent event) {
	  super();
      this.listener = listener;
      this.event = event;
   }

	@Override
   public void visit(WintabTab tab) {
      if(tab.getPanel() instanceof TraderTab){
		  TraderTab traderTab = (TraderTab)tab.getPanel();
		  traderTab.windowFocusLost(this.event);
	  }
      
	  // Only nested grids recurse, and for them the container is cast to GridView.
	  if(tab.getPanel() instanceof NestedGrid == false){
		  return;
	  }
	      
	  ((GridView)tab.getContainer()).visitTabs(this);
   }
}
