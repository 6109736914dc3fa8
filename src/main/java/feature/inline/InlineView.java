package feature.inline;

import jclient.Order;

import jtable.layout.InlineColumn;

/**
 * The inline view of one order row.
 */
public interface InlineView {

  void initialize();

  void setColumn(InlineColumn column);

  void setOrder(Order order);

  void destroy();

  void updateFont();

  /**
   * The three flags tell which kind of order the view shows. PeggedAlgoInlineComponent fixes them
   * at construction.
   */
  boolean isXmlAlgo();

  boolean isPegToBench();

  boolean isHedging();
}
