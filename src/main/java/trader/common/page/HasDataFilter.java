/*
 * Accepts a row only when its entry is a StandardOrderEntry carrying non-null data; with
 * Flags.flag set, the type test is skipped.
 */
package trader.common.page;

import jclient.OrderEntry;
import jclient.RowContext;
import jclient.StandardOrderEntry;

final class HasDataFilter
  implements RowFilter
{
  @Override
  public boolean accept(OrderEntry entry, RowContext context)
  {
    boolean flag = Flags.flag;
    if ((flag) || ((entry instanceof StandardOrderEntry)))
      if (entry.getData() != null)
        return true;
    return false;
  }
}
