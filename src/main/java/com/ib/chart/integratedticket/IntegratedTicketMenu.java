/*
 * Builds the chart's right-click menu for the integrated order ticket. Each call to populate first
 * empties the menu and then re-adds, in a fixed order, entries taken from the host's trading
 * component, so repeated calls never stack duplicate entries. Separators split the entries into
 * groups, and the base class supplies one common entry near the end.
 */
package com.ib.chart.integratedticket;

import com.ib.chart.ChartHost;
import com.ib.chart.action.SparseRowManager;
import com.ib.chart.charting.gui.ChartContextMenu;

import obtator.jutils.RuntimeSwitches;

public class IntegratedTicketMenu extends ChartContextMenu {

   public IntegratedTicketMenu(ChartHost host) {
      super(host, true);
   }

   @Override
   public void populate() {
      boolean flag = TicketMenuState.flag;
      this.removeAll();
      // The first and fifteenth entries are converted with SparseRowManager.toItem, and the
      // seventh with toGroupItem, before they are added; the others are added as returned.
      this.add(SparseRowManager.toItem(this.getHost().getTradingComponent().getFirstItem()));
      this.add(this.getHost().getTradingComponent().getOrderComponent().getMenuItem());
      this.add(this.getHost().getTradingComponent().getSecondItem());
      this.add(this.getHost().getTradingComponent().getThirdItem());
      this.add(this.getHost().getTradingComponent().getTooltipsComponent().getMenuToggle());
      this.add(this.getHost().getTradingComponent().getFourthItem());
      this.add(this.getHost().getTradingComponent().getFifthItem());
      this.addSeparator();
      this.add(this.getHost().getTradingComponent().getSixthItem());
      this.add(SparseRowManager.toGroupItem(this.getHost().getTradingComponent().getSeventhItem()));
      this.addSeparator();
      this.add(this.getHost().getTradingComponent().getEighthItem());
      this.add(this.getHost().getTradingComponent().getNinthItem());
      this.addSeparator();
      this.add(this.getHost().getTradingComponent().getTenthItem());
      this.addSeparator();
      this.add(this.getHost().getTradingComponent().getEleventhItem());
      this.add(this.getHost().getTradingComponent().getTwelfthItem());
      this.addSeparator();
      // The base class's common entry sits between the twelfth and thirteenth trading entries.
      this.add(this.createCommonItem());
      this.add(this.getHost().getTradingComponent().getThirteenthItem());
      this.add(this.getHost().getTradingComponent().getFourteenthItem());
      this.add(SparseRowManager.toItem(this.getHost().getTradingComponent().getFifteenthItem()));
      this.addSeparator();
      this.add(this.getHost().getTradingComponent().getSixteenthItem());
      this.addSeparator();
      this.add(this.getHost().getTradingComponent().getLastItem());
      // When RuntimeSwitches.state is non-zero, the shared TicketMenuState.flag is set to the
      // inverse of the value read on entry; when it is zero the flag is left alone.
      if(RuntimeSwitches.state != 0) {
         TicketMenuState.flag = !flag;
      }

   }
}
