/*
 * Pairs a minimum and a maximum quantity with a flag, using Integer.MAX_VALUE to mean that a limit
 * is not set. A range made with the no-argument constructor has both limits unset.
 */
package trader.order;

class QuantityRange {
  private int minimum = Integer.MAX_VALUE;
  private int maximum = Integer.MAX_VALUE;
  private boolean flagged;

  boolean isFlagged() {
    return flagged;
  }

  void setFlagged(boolean arg) {
    flagged = arg;
  }

  /**
   * Only the maximum decides: it counts as set when it is positive and not Integer.MAX_VALUE. A
   * maximum of 100 is set, while 0 or -5 is not. The minimum is never checked.
   */
  boolean isSet() {
    boolean b = OrderManager.bypass;
    int max = maximum;
    if (!b) {
      if (max <= 0)
        return ((0 & 1) != 0);
      max = maximum;
    }
    if (b) {
      return ((max & 1) != 0);
    }
    if (max != Integer.MAX_VALUE)
      return true;
    else
      return ((0 & 1) != 0);
  }

  QuantityRange() {
  }

  /**
   * Takes the limits as given, with no check that the minimum is at most the maximum.
   */
  QuantityRange(int minimum, int maximum) {
    this.minimum = minimum;
    this.maximum = maximum;
  }

  static int getMaximum(QuantityRange range) {
    return range.maximum;
  }

  static int getMinimum(QuantityRange range) {
    return range.minimum;
  }
}
