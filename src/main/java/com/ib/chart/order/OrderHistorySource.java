/*
 * Adapts one chart order layer to HistoryProvider, asking the layer for its history on every call
 * instead of caching it.
 */
package com.ib.chart.order;

import jexec.history.History;
import jexec.history.HistoryProvider;

class OrderHistorySource implements HistoryProvider {
   final ChartOrderLayer owner;

   OrderHistorySource(ChartOrderLayer owner) {
      this.owner = owner;
   }

   @Override
   public History getHistory() {
      return ChartOrderLayer.historyOf(this.owner);
   }
}
