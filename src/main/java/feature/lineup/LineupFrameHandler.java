/*
 * Frame handler that ties a DailyLineupWindow to its controller. It reports the frame as closed
 * when the controller has no view, and it saves the window bounds and the open flag. It forwards
 * active and frame-active state to the grid view. close keeps a fixed order: unregister the font
 * listener, store state while the view still exists, dispose the window, then dispose the view and
 * the watcher.
 */
package feature.lineup;

import feature.font.FontType;

import java.awt.Frame;

import veldaren.wintab.ActivatableView;
import veldaren.wintab.FrameStateView;
import veldaren.wintab.WintabView;

import trader.common.ComponentUtil;
import trader.common.factory.FrameHandler;

class LineupFrameHandler implements FrameHandler {
   final DailyLineupFactory controller;
   final DailyLineupWindow window;
   
   LineupFrameHandler(DailyLineupFactory controller, DailyLineupWindow window) {
      this.controller = controller;
      this.window = window;
   }

   @Override
   public boolean isClosed() {
      return DailyLineupFactory.getView(this.controller) == null;
   }

	@Override
	public void storeState(boolean show) {
      if (DailyLineupFactory.getView(this.controller) != null) {
         if (DailyLineupFactory.getView(this.controller).getGridContent() != null) {
            // The cell highlight is turned off whenever state is stored, provided a grid content
            // exists.
            LineupLayout.highlightCell(DailyLineupFactory.getView(this.controller).getGridContent().getGridConfig(), false);
         }

         window.saveBounds();
      } else {
         window.saveBounds();
      }

      // The open flag is written whether or not a view exists.
      window.getStateHolder().setOpen(show);
   }

   @Override
   public void activeChanged(boolean active) {
      WintabView wintabView = DailyLineupFactory.getView(this.controller).getWintab();
      if (wintabView instanceof ActivatableView) {
         ((ActivatableView)DailyLineupFactory.getView(this.controller).getWintab()).setActive(active);
      }

   }

	@Override
	public void close(boolean show) {
		this.controller.getClientContext().getFontRegistry().removeFontListener(FontType.DAILY_LINEUP, DailyLineupFactory.getFontListener(this.controller));
		// Open is stored as true only when the caller asks to show and the controller reports the
		// lineup as visible.
		this.storeState(show && this.controller.isVisibleLineup());
		this.window.dispose();
		// storeState must run before disposeView because it reads the view to clear the highlight.
		// Once disposeView has run, isClosed reports true.
		this.controller.disposeView();
		this.controller.disposeWatcher();
	}

	@Override
	public void frameStateChanged() {
      DailyLineupTab lineupTab = DailyLineupFactory.getView(this.controller);
      if (lineupTab == null) {
    	  return;
      }
      
      if(lineupTab.getWintab() instanceof FrameStateView == false){
    	  return;
      }
      
      boolean frameActive = ComponentUtil.isFrameActive((Frame) this.window);
      ((FrameStateView)lineupTab.getWintab()).setFrameActive(frameActive);
   }
}
