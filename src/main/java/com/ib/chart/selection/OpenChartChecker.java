/*
 * Delayed check that ends select-from-chart mode when no chart frame can be found for the
 * listener's instrument, and logs the reason.
 */
package com.ib.chart.selection;

import java.awt.Frame;

import jclient.Instrument;
import jclient.TimeSelectionListener;

import jutils.StringUtils;

class OpenChartChecker implements Runnable {
   final SelectFromChartMode owner;

   OpenChartChecker(SelectFromChartMode owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      int state = SelectFromChartMode.counter;
      TimeSelectionListener listener = SelectFromChartMode.listenerOf(this.owner);
      if(state == 0) {
         if(listener == null) {
            return;
         }

         listener = SelectFromChartMode.listenerOf(this.owner);
      }

      Instrument instrument = listener.getInstrument();
      if(!Instrument.isEmpty(instrument)) {
         Frame frame = this.owner.findChartFrame(instrument);
         // When counter is 0, a frame that is found leaves the mode running; only a missing frame
         // leads to cancel and the log line.
         if(state == 0) {
            if(frame != null) {
               return;
            }

            this.owner.cancel();
         }

         StringUtils.log("Cancel selection from chart because there is no open chart for " + instrument);
      }

   }
}
