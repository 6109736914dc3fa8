/*
 * Accepts MarginOrderEntry rows whose status is not active; with Flags.flag set, every
 * MarginOrderEntry passes regardless of status.
 */
package trader.common.page;

import jclient.MarginOrderEntry;
import jclient.OrderEntry;
import jclient.RowContext;

final class MarginRowFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry entry, RowContext context)
  {
    boolean flag = Flags.flag;
    boolean condition = entry instanceof MarginOrderEntry;
    if (!flag)
    {
      if (!condition)
        return false;
      condition = entry.getStatus().isActive();
      return !condition;
    }
    return condition;
  }
}
