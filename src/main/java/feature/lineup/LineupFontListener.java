/*
 * Font listener that passes a changed lineup font to the font receiver of the current tab's
 * content. It does nothing when no tab is open or the content has no receiver.
 */
package feature.lineup;

import java.awt.Font;

import jclient.FontListener;

import veldaren.wintab.FontReceiver;

class LineupFontListener implements FontListener {
   final DailyLineupFactory controller;
   
   LineupFontListener(DailyLineupFactory controller) {
      this.controller = controller;
   }

	@Override
   public void fontChanged(Font font) {
      DailyLineupTab lineup = DailyLineupFactory.getView(this.controller);
      // Null here means the view has been disposed, as after LineupFrameHandler.close.
      if(lineup == null){
    	  return;
      }
      
      FontReceiver content = DailyLineupFactory.getView(this.controller).getContent().getFontReceiver();
      if(content == null){
    	  return;
      }
      
      DailyLineupFactory.getView(this.controller).getContent().getFontReceiver().applyFont(font);
   }
}
